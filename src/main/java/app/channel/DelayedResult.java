/* Answers a method call with success(value), once; later invocations are ignored. */
package app.channel;

import java.util.concurrent.atomic.AtomicBoolean;

public final class DelayedResult {
    public final k5.q_2 result;
    public final int kind;
    private final AtomicBoolean answered = new AtomicBoolean();

    public DelayedResult(k5.q_2 result, int kind) {
        this.result = result;
        this.kind = kind;
    }

    public void invoke(Object value) {
        if (answered.compareAndSet(false, true)) {
            result.success(value);
        }
    }
}
