/*
 * Registers ten EventType descriptions, Registration 1 through 10 in Mode.DEFAULT, once when the
 * class is first initialized, and exposes a single shared instance whose encode never returns
 * normally.
 */
package app.profiling;

import app.encoding.DataEncoder;
import app.registry.EncoderRegistry;

public final class EncoderSet10 implements DataEncoder {
    /**
     * Assigned before the static block, because static initializers run in textual order, so the
     * ten registrations follow its creation.
     */
    public static final EncoderSet10 INSTANCE = new EncoderSet10();

    static {
        // describe builds each entry and register adds it, one call per number in ascending order.
        EncoderRegistry.register(EncoderRegistry.describe(EventType.class, new Registration(1, Mode.DEFAULT)));
        EncoderRegistry.register(EncoderRegistry.describe(EventType.class, new Registration(2, Mode.DEFAULT)));
        EncoderRegistry.register(EncoderRegistry.describe(EventType.class, new Registration(3, Mode.DEFAULT)));
        EncoderRegistry.register(EncoderRegistry.describe(EventType.class, new Registration(4, Mode.DEFAULT)));
        EncoderRegistry.register(EncoderRegistry.describe(EventType.class, new Registration(5, Mode.DEFAULT)));
        EncoderRegistry.register(EncoderRegistry.describe(EventType.class, new Registration(6, Mode.DEFAULT)));
        EncoderRegistry.register(EncoderRegistry.describe(EventType.class, new Registration(7, Mode.DEFAULT)));
        EncoderRegistry.register(EncoderRegistry.describe(EventType.class, new Registration(8, Mode.DEFAULT)));
        EncoderRegistry.register(EncoderRegistry.describe(EventType.class, new Registration(9, Mode.DEFAULT)));
        EncoderRegistry.register(EncoderRegistry.describe(EventType.class, new Registration(10, Mode.DEFAULT)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // Always throws missingEncoder's exception for obj.
        throw EncoderRegistry.missingEncoder(obj);
    }
}
