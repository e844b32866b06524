/*
 * During class initialization, assigns INSTANCE and then registers three EventType descriptions
 * built from Registration 1, 2 and 3 in Mode.DEFAULT; encode always throws the missingEncoder
 * exception for obj.
 */
package app.profiling;

import app.encoding.DataEncoder;
import app.registry.EncoderRegistry;

public final class EncoderSet3D implements DataEncoder {
    public static final EncoderSet3D INSTANCE = new EncoderSet3D();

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
