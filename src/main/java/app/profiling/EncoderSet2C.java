/*
 * Registers EventType descriptions for Registration 1 and 2 in Mode.DEFAULT once, at class
 * initialization after INSTANCE is assigned; encode always throws the exception missingEncoder
 * returns for obj.
 */
package app.profiling;

import app.encoding.DataEncoder;
import app.registry.EncoderRegistry;

public final class EncoderSet2C implements DataEncoder {
    public static final EncoderSet2C INSTANCE = new EncoderSet2C();

    static {
        EncoderRegistry.register(EncoderRegistry.describe(EventType.class, new Registration(1, Mode.DEFAULT)));
        EncoderRegistry.register(EncoderRegistry.describe(EventType.class, new Registration(2, Mode.DEFAULT)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        throw EncoderRegistry.missingEncoder(obj);
    }
}
