/* Stand-in for kotlinx.coroutines' CompletableDeferred: S(value), f0(failure), A(cancel). */
package q6;

import java.util.concurrent.CancellationException;

public class o_2 extends c0_2 {
    public boolean cancelled;

    public boolean S(Object value) {
        return complete(value, null);
    }

    public boolean f0(Throwable failure) {
        return complete(null, failure);
    }

    public boolean A(CancellationException cancellation) {
        cancelled = complete(null, cancellation);
        return cancelled;
    }
}
