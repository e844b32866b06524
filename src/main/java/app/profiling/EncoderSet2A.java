/*
 * Registers two EventType descriptions, Registration 1 and 2 in Mode.DEFAULT, once at class
 * initialization; INSTANCE is set first, and encode always throws the missingEncoder exception for
 * obj.
 */
package app.profiling;

import app.encoding.DataEncoder;
import app.registry.EncoderRegistry;

public final class EncoderSet2A implements DataEncoder {
    public static final EncoderSet2A INSTANCE = new EncoderSet2A();

    static {
        EncoderRegistry.register(EncoderRegistry.describe(EventType.class, new Registration(1, Mode.DEFAULT)));
        EncoderRegistry.register(EncoderRegistry.describe(EventType.class, new Registration(2, Mode.DEFAULT)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        throw EncoderRegistry.missingEncoder(obj);
    }
}
