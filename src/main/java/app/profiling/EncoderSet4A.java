/*
 * Registers four EventType descriptions, Registration 1 through 4 in Mode.DEFAULT, once while the
 * class is initialized; the shared INSTANCE exists before those calls because its field comes
 * first in textual order.
 */
package app.profiling;

import app.encoding.DataEncoder;
import app.registry.EncoderRegistry;

public final class EncoderSet4A implements DataEncoder {
    public static final EncoderSet4A INSTANCE = new EncoderSet4A();

    static {
        EncoderRegistry.register(EncoderRegistry.describe(EventType.class, new Registration(1, Mode.DEFAULT)));
        EncoderRegistry.register(EncoderRegistry.describe(EventType.class, new Registration(2, Mode.DEFAULT)));
        EncoderRegistry.register(EncoderRegistry.describe(EventType.class, new Registration(3, Mode.DEFAULT)));
        EncoderRegistry.register(EncoderRegistry.describe(EventType.class, new Registration(4, Mode.DEFAULT)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // Always throws the exception from missingEncoder(obj).
        throw EncoderRegistry.missingEncoder(obj);
    }
}
