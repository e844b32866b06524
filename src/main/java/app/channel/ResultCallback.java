/*
 * Answers a clipboard call once. When the guard no longer holds at answer time, a read (kind 0)
 * answers null and a write (kind 1) answers false instead of the given value.
 */
package app.channel;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ResultCallback {
    public final k5.q_2 result;
    public final ClipboardRevisionGuard guard;
    public final int kind;
    private final AtomicBoolean answered = new AtomicBoolean();

    public ResultCallback(k5.q_2 result, ClipboardRevisionGuard guard, int kind) {
        this.result = result;
        this.guard = guard;
        this.kind = kind;
    }

    public void invoke(Object value) {
        if (!answered.compareAndSet(false, true)) {
            return;
        }
        if (!guard.invoke()) {
            value = kind == 0 ? null : Boolean.FALSE;
        }
        result.success(value);
    }
}
