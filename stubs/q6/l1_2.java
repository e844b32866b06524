/* Stand-in for kotlinx.coroutines' Job: H() the completed value, l(handler) runs on completion. */
package q6;

import java.util.ArrayList;
import java.util.List;

public class l1_2 {
    public boolean done;
    public Object value;
    public Throwable cause;
    private final List<h6.l_2> handlers = new ArrayList<>();

    public Object H() {
        return value;
    }

    // The handler gets the completion cause (null on success), at once if already complete.
    public void l(h6.l_2 handler) {
        synchronized (this) {
            if (!done) {
                handlers.add(handler);
                return;
            }
        }
        handler.f(cause);
    }

    protected boolean complete(Object value, Throwable cause) {
        List<h6.l_2> pending;
        synchronized (this) {
            if (done) return false;
            this.done = true;
            this.value = value;
            this.cause = cause;
            pending = new ArrayList<>(handlers);
            handlers.clear();
        }
        for (h6.l_2 handler : pending) handler.f(cause);
        return true;
    }
}
