/*
 * Registers four EventType descriptions, Registration 1 through 4 in Mode.DEFAULT, once at class
 * initialization, after the shared INSTANCE is built.
 */
package app.profiling;

import app.encoding.DataEncoder;
import app.registry.EncoderRegistry;

public final class EncoderSet4B implements DataEncoder {
    public static final EncoderSet4B INSTANCE = new EncoderSet4B();

    static {
        EncoderRegistry.register(EncoderRegistry.describe(EventType.class, new Registration(1, Mode.DEFAULT)));
        EncoderRegistry.register(EncoderRegistry.describe(EventType.class, new Registration(2, Mode.DEFAULT)));
        EncoderRegistry.register(EncoderRegistry.describe(EventType.class, new Registration(3, Mode.DEFAULT)));
        EncoderRegistry.register(EncoderRegistry.describe(EventType.class, new Registration(4, Mode.DEFAULT)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // No encoding happens here: every call throws the exception returned by missingEncoder for
        // obj.
        throw EncoderRegistry.missingEncoder(obj);
    }
}
