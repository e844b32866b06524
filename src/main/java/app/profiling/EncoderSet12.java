/*
 * Registers twelve descriptions of EventType with EncoderRegistry, built from Registration numbers
 * 1 through 12, all in Mode.DEFAULT, once during class initialization; encode never produces
 * output and always throws.
 */
package app.profiling;

import app.encoding.DataEncoder;
import app.registry.EncoderRegistry;

public final class EncoderSet12 implements DataEncoder {
    /**
     * Assigned before the static block below runs, because static initializers execute in textual
     * order, so INSTANCE is already set while the twelve registrations are made.
     */
    public static final EncoderSet12 INSTANCE = new EncoderSet12();

    static {
        // Each call passes the describe result straight to register; the twelve calls run once per
        // class loader, the first time the class is initialized.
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
        EncoderRegistry.register(EncoderRegistry.describe(EventType.class, new Registration(11, Mode.DEFAULT)));
        EncoderRegistry.register(EncoderRegistry.describe(EventType.class, new Registration(12, Mode.DEFAULT)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        throw EncoderRegistry.missingEncoder(obj);
    }
}
