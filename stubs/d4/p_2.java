/* Stand-in for Play Services' Task implementation: complete(result) or fail(e) runs the listeners. */
package d4;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class p_2 extends j_2 {
    public boolean done;
    public Object result;
    public Exception exception;
    private final List<Runnable> listeners = new ArrayList<>();

    @Override
    public j_2 d(Executor executor, g_2 listener) {
        return add(() -> { if (exception == null) executor.execute(() -> listener.c(result)); });
    }

    @Override
    public j_2 c(Executor executor, f_2 listener) {
        return add(() -> { if (exception != null) executor.execute(() -> listener.onFailure(exception)); });
    }

    @Override
    public j_2 a(Executor executor, Runnable listener) {
        return add(() -> executor.execute(listener));
    }

    public void complete(Object result) {
        finish(result, null);
    }

    /**
     * A null exception is accepted here, and the task then counts as successful; Play Services'
     * TaskCompletionSource.setException rejects a null exception instead.
     */
    public void fail(Exception exception) {
        finish(null, exception);
    }

    private j_2 add(Runnable dispatch) {
        synchronized (this) {
            if (!done) {
                listeners.add(dispatch);
                return this;
            }
        }
        dispatch.run();
        return this;
    }

    private void finish(Object result, Exception exception) {
        List<Runnable> pending;
        synchronized (this) {
            if (done) throw new IllegalStateException("Task is already complete");
            this.done = true;
            this.result = result;
            this.exception = exception;
            pending = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Runnable dispatch : pending) dispatch.run();
    }
}
