/*
 * On class initialization, registers EventType descriptions built from Registration 1 and 2 in
 * Mode.DEFAULT after INSTANCE is assigned; encode never encodes and always throws what
 * missingEncoder returns for obj.
 */
package app.profiling;

import app.encoding.DataEncoder;
import app.registry.EncoderRegistry;

public final class EncoderSet2B implements DataEncoder {
    public static final EncoderSet2B INSTANCE = new EncoderSet2B();

    static {
        EncoderRegistry.register(EncoderRegistry.describe(EventType.class, new Registration(1, Mode.DEFAULT)));
        EncoderRegistry.register(EncoderRegistry.describe(EventType.class, new Registration(2, Mode.DEFAULT)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        throw EncoderRegistry.missingEncoder(obj);
    }
}
