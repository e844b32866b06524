/* Stand-in for Play Services' Task: d success, c failure, a completion listeners, each on an executor. */
package d4;

import java.util.concurrent.Executor;

public abstract class j_2 {
    public abstract j_2 d(Executor executor, g_2 listener);

    public abstract j_2 c(Executor executor, f_2 listener);

    // The completion listener runs whatever the outcome.
    public abstract j_2 a(Executor executor, Runnable listener);
}
