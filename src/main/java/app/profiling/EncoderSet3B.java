/*
 * When the class is initialized, INSTANCE is created first and then three EventType descriptions
 * with Registration 1, 2 and 3 in Mode.DEFAULT are registered; encode never returns, always
 * throwing missingEncoder(obj).
 */
package app.profiling;

import app.encoding.DataEncoder;
import app.registry.EncoderRegistry;

public final class EncoderSet3B implements DataEncoder {
    public static final EncoderSet3B INSTANCE = new EncoderSet3B();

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
