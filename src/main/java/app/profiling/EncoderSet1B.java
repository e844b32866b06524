/*
 * When the class initializes, INSTANCE is built and then a single EventType description with
 * Registration 1 in Mode.DEFAULT is registered; encode always throws missingEncoder(obj).
 */
package app.profiling;

import app.encoding.DataEncoder;
import app.registry.EncoderRegistry;

public final class EncoderSet1B implements DataEncoder {
    public static final EncoderSet1B INSTANCE = new EncoderSet1B();

    static {
        EncoderRegistry.register(EncoderRegistry.describe(EventType.class, new Registration(1, Mode.DEFAULT)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        throw EncoderRegistry.missingEncoder(obj);
    }
}
