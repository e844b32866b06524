/*
 * Registers five EventType descriptions, Registration 1 through 5 in Mode.DEFAULT, once during
 * class initialization, and exposes one shared instance that never encodes.
 */
package app.profiling;

import app.encoding.DataEncoder;
import app.registry.EncoderRegistry;

public final class EncoderSet5A implements DataEncoder {
    /**
     * Set before the static block runs, since static initializers run in textual order.
     */
    public static final EncoderSet5A INSTANCE = new EncoderSet5A();

    static {
        EncoderRegistry.register(EncoderRegistry.describe(EventType.class, new Registration(1, Mode.DEFAULT)));
        EncoderRegistry.register(EncoderRegistry.describe(EventType.class, new Registration(2, Mode.DEFAULT)));
        EncoderRegistry.register(EncoderRegistry.describe(EventType.class, new Registration(3, Mode.DEFAULT)));
        EncoderRegistry.register(EncoderRegistry.describe(EventType.class, new Registration(4, Mode.DEFAULT)));
        EncoderRegistry.register(EncoderRegistry.describe(EventType.class, new Registration(5, Mode.DEFAULT)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // Always throws whatever missingEncoder builds for obj.
        throw EncoderRegistry.missingEncoder(obj);
    }
}
