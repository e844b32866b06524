/* Stand-in for kotlinx.coroutines' Job: H() the completed value, l(handler) runs on completion. */
package q6;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

public class l1_2 {
    public boolean done;
    public Object value;
    public Throwable cause;
    private final List<Function1> handlers = new ArrayList<>();

    public Object H() {
        return value;
    }

    // The handler gets the completion cause (null on success), at once if already complete.
    public void l(Function1 handler) {
        synchronized (this) {
            if (!done) {
                handlers.add(handler);
                return;
            }
        }
        handler.invoke(cause);
    }

    protected boolean complete(Object value, Throwable cause) {
        List<Function1> pending;
        synchronized (this) {
            if (done) return false;
            this.done = true;
            this.value = value;
            this.cause = cause;
            pending = new ArrayList<>(handlers);
            handlers.clear();
        }
        for (Function1 handler : pending) handler.invoke(cause);
        return true;
    }
}
