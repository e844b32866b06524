/*
 * Registers three EventType descriptions, Registration 1 through 3 in Mode.DEFAULT, once the class
 * is initialized, with INSTANCE created just before; every encode call throws the exception
 * missingEncoder builds for obj.
 */
package app.profiling;

import app.encoding.DataEncoder;
import app.registry.EncoderRegistry;

public final class EncoderSet3E implements DataEncoder {
    public static final EncoderSet3E INSTANCE = new EncoderSet3E();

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
