/*
 * A completion handler (Function1) chosen by kind. Kind 0 finishes a future's completer from a
 * job's completion cause: null -> set(null), a CancellationException -> setCancelled(), anything
 * else -> setException(cause).
 */
package app.vision;

import androidx.concurrent.futures.CallbackToFutureAdapter;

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
                CallbackToFutureAdapter.Completer completer = (CallbackToFutureAdapter.Completer) this.target;
                Throwable cause = (Throwable) obj;
                if (cause == null) {
                    completer.set(null);
                } else if (cause instanceof CancellationException) {
                    completer.setCancelled();
                } else {
                    completer.setException(cause);
                }
                return Unit.INSTANCE;
            default:
                throw new UnsupportedOperationException("kind " + this.kind);
        }
    }
}
