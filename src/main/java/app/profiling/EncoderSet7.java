/*
 * Registers seven EventType descriptions with EncoderRegistry, Registration 1 through 7 in
 * Mode.DEFAULT, once during class initialization; encode always throws instead of encoding.
 */
package app.profiling;

import app.encoding.DataEncoder;
import app.registry.EncoderRegistry;

public final class EncoderSet7 implements DataEncoder {
    /**
     * Constructed before the static block, since static initializers run in textual order, so
     * INSTANCE is non-null while the registrations run.
     */
    public static final EncoderSet7 INSTANCE = new EncoderSet7();

    static {
        EncoderRegistry.register(EncoderRegistry.describe(EventType.class, new Registration(1, Mode.DEFAULT)));
        EncoderRegistry.register(EncoderRegistry.describe(EventType.class, new Registration(2, Mode.DEFAULT)));
        EncoderRegistry.register(EncoderRegistry.describe(EventType.class, new Registration(3, Mode.DEFAULT)));
        EncoderRegistry.register(EncoderRegistry.describe(EventType.class, new Registration(4, Mode.DEFAULT)));
        EncoderRegistry.register(EncoderRegistry.describe(EventType.class, new Registration(5, Mode.DEFAULT)));
        EncoderRegistry.register(EncoderRegistry.describe(EventType.class, new Registration(6, Mode.DEFAULT)));
        EncoderRegistry.register(EncoderRegistry.describe(EventType.class, new Registration(7, Mode.DEFAULT)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // Every call throws what missingEncoder returns for obj.
        throw EncoderRegistry.missingEncoder(obj);
    }
}
