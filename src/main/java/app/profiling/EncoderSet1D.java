/*
 * Registers one EventType description, built from Registration 1 in Mode.DEFAULT, the first time
 * the class initializes; encode has no success path and throws missingEncoder(obj).
 */
package app.profiling;

import app.encoding.DataEncoder;
import app.registry.EncoderRegistry;

public final class EncoderSet1D implements DataEncoder {
    public static final EncoderSet1D INSTANCE = new EncoderSet1D();

    static {
        EncoderRegistry.register(EncoderRegistry.describe(EventType.class, new Registration(1, Mode.DEFAULT)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        throw EncoderRegistry.missingEncoder(obj);
    }
}
