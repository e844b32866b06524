/*
 * Registers a single EventType description from Registration 1 in Mode.DEFAULT during class
 * initialization; the shared instance's encode never returns, throwing missingEncoder's exception
 * for obj.
 */
package app.profiling;

import app.encoding.DataEncoder;
import app.registry.EncoderRegistry;

public final class EncoderSet1C implements DataEncoder {
    public static final EncoderSet1C INSTANCE = new EncoderSet1C();

    static {
        EncoderRegistry.register(EncoderRegistry.describe(EventType.class, new Registration(1, Mode.DEFAULT)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        throw EncoderRegistry.missingEncoder(obj);
    }
}
