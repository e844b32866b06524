/* Stand-in for Guava's ListenableFuture; here also the settable future behind a y0.i_2 completer. */
package g4;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class a_2 {
    public boolean done;
    public boolean cancelled;
    public Object value;
    public Throwable failure;
    private final List<Runnable> listeners = new ArrayList<>();

    // Runs the listener on the executor once the future is done (at once if it already is).
    public void a(Runnable listener, Executor executor) {
        synchronized (this) {
            if (!done) {
                listeners.add(() -> executor.execute(listener));
                return;
            }
        }
        executor.execute(listener);
    }

    // Completes the future once; later calls return false.
    public boolean finish(Object value, Throwable failure, boolean cancelled) {
        List<Runnable> pending;
        synchronized (this) {
            if (done) return false;
            this.done = true;
            this.value = value;
            this.failure = failure;
            this.cancelled = cancelled;
            pending = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Runnable listener : pending) listener.run();
        return true;
    }
}
