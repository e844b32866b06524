/*
 * Registers EventType descriptions for Registration 1, 2 and 3 in Mode.DEFAULT once, when the
 * class initializes and after INSTANCE is set; calling encode always ends in the missingEncoder
 * exception for obj.
 */
package app.profiling;

import app.encoding.DataEncoder;
import app.registry.EncoderRegistry;

public final class EncoderSet3C implements DataEncoder {
    public static final EncoderSet3C INSTANCE = new EncoderSet3C();

    static {
        EncoderRegistry.register(EncoderRegistry.describe(EventType.class, new Registration(1, Mode.DEFAULT)));
        EncoderRegistry.register(EncoderRegistry.describe(EventType.class, new Registration(2, Mode.DEFAULT)));
        EncoderRegistry.register(EncoderRegistry.describe(EventType.class, new Registration(3, Mode.DEFAULT)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        throw EncoderRegistry.missingEncoder(obj);
    }
}
