/*
 * Once the class is initialized, INSTANCE exists and two EventType descriptions, Registration 1
 * and 2 in Mode.DEFAULT, have been registered; encode always throws what missingEncoder returns
 * for obj.
 */
package app.profiling;

import app.encoding.DataEncoder;
import app.registry.EncoderRegistry;

public final class EncoderSet2D implements DataEncoder {
    public static final EncoderSet2D INSTANCE = new EncoderSet2D();

    static {
        EncoderRegistry.register(EncoderRegistry.describe(EventType.class, new Registration(1, Mode.DEFAULT)));
        EncoderRegistry.register(EncoderRegistry.describe(EventType.class, new Registration(2, Mode.DEFAULT)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        throw EncoderRegistry.missingEncoder(obj);
    }
}
