/*
 * A completion handler (Function1) chosen by kind. Kind 0 finishes a future's completer from a job's
 * completion cause: null -> a(null), a CancellationException -> b(), anything else -> c(cause).
 */
package app.vision;

import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class z_2 implements Function1 {
    public final int kind;
    public final Object target;

    public z_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                y0.i_2 completer = (y0.i_2) this.target;
                Throwable cause = (Throwable) obj;
                if (cause == null) {
                    completer.a(null);
                } else if (cause instanceof CancellationException) {
                    completer.b();
                } else {
                    completer.c(cause);
                }
                return Unit.INSTANCE;
            default:
                throw new UnsupportedOperationException("kind " + this.kind);
        }
    }
}
