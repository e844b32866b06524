/*
 * Registers one EventType description, Registration 1 in Mode.DEFAULT, once at class
 * initialization after INSTANCE is set; encode always throws missingEncoder's exception for obj.
 */
package app.profiling;

import app.encoding.DataEncoder;
import app.registry.EncoderRegistry;

public final class EncoderSet1A implements DataEncoder {
    public static final EncoderSet1A INSTANCE = new EncoderSet1A();

    static {
        EncoderRegistry.register(EncoderRegistry.describe(EventType.class, new Registration(1, Mode.DEFAULT)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        throw EncoderRegistry.missingEncoder(obj);
    }
}
