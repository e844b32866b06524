/*
 * On first initialization of the class, registers five EventType descriptions from Registration 1
 * to 5 in Mode.DEFAULT after INSTANCE is assigned.
 */
package app.profiling;

import app.encoding.DataEncoder;
import app.registry.EncoderRegistry;

public final class EncoderSet5C implements DataEncoder {
    public static final EncoderSet5C INSTANCE = new EncoderSet5C();

    static {
        // Each describe result is handed directly to register.
        EncoderRegistry.register(EncoderRegistry.describe(EventType.class, new Registration(1, Mode.DEFAULT)));
        EncoderRegistry.register(EncoderRegistry.describe(EventType.class, new Registration(2, Mode.DEFAULT)));
        EncoderRegistry.register(EncoderRegistry.describe(EventType.class, new Registration(3, Mode.DEFAULT)));
        EncoderRegistry.register(EncoderRegistry.describe(EventType.class, new Registration(4, Mode.DEFAULT)));
        EncoderRegistry.register(EncoderRegistry.describe(EventType.class, new Registration(5, Mode.DEFAULT)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // encode has no success path: it always throws the exception built by missingEncoder for
        // obj.
        throw EncoderRegistry.missingEncoder(obj);
    }
}
