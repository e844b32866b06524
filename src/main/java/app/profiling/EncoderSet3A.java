/*
 * Registers three EventType descriptions, Registration 1 to 3 in Mode.DEFAULT, during class
 * initialization, after INSTANCE is assigned by the earlier field initializer; encode always
 * throws the exception missingEncoder builds for obj.
 */
package app.profiling;

import app.encoding.DataEncoder;
import app.registry.EncoderRegistry;

public final class EncoderSet3A implements DataEncoder {
    public static final EncoderSet3A INSTANCE = new EncoderSet3A();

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
