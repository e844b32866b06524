/*
 * Registers five EventType descriptions, Registration 1 through 5 in Mode.DEFAULT, the first time
 * the class is initialized, and offers one shared instance whose encode always throws.
 */
package app.profiling;

import app.encoding.DataEncoder;
import app.registry.EncoderRegistry;

public final class EncoderSet5B implements DataEncoder {
    /**
     * Runs before the registrations, as static initializers execute in the order written.
     */
    public static final EncoderSet5B INSTANCE = new EncoderSet5B();

    static {
        EncoderRegistry.register(EncoderRegistry.describe(EventType.class, new Registration(1, Mode.DEFAULT)));
        EncoderRegistry.register(EncoderRegistry.describe(EventType.class, new Registration(2, Mode.DEFAULT)));
        EncoderRegistry.register(EncoderRegistry.describe(EventType.class, new Registration(3, Mode.DEFAULT)));
        EncoderRegistry.register(EncoderRegistry.describe(EventType.class, new Registration(4, Mode.DEFAULT)));
        EncoderRegistry.register(EncoderRegistry.describe(EventType.class, new Registration(5, Mode.DEFAULT)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // Throws missingEncoder's exception for obj.
        throw EncoderRegistry.missingEncoder(obj);
    }
}
