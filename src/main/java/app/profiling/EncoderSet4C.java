/*
 * Registers four EventType descriptions, using Registration 1 to 4 in Mode.DEFAULT, once at class
 * initialization and after INSTANCE is created.
 */
package app.profiling;

import app.encoding.DataEncoder;
import app.registry.EncoderRegistry;

public final class EncoderSet4C implements DataEncoder {
    public static final EncoderSet4C INSTANCE = new EncoderSet4C();

    static {
        EncoderRegistry.register(EncoderRegistry.describe(EventType.class, new Registration(1, Mode.DEFAULT)));
        EncoderRegistry.register(EncoderRegistry.describe(EventType.class, new Registration(2, Mode.DEFAULT)));
        EncoderRegistry.register(EncoderRegistry.describe(EventType.class, new Registration(3, Mode.DEFAULT)));
        EncoderRegistry.register(EncoderRegistry.describe(EventType.class, new Registration(4, Mode.DEFAULT)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // Never encodes: each call throws the exception missingEncoder returns for obj.
        throw EncoderRegistry.missingEncoder(obj);
    }
}
