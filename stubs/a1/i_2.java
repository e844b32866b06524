/* Stand-in for CameraX's ring buffer of frames: deque T (newest first), lock U, discard handler V. */
package a1;

import java.util.ArrayDeque;

public final class i_2 {
    public final ArrayDeque<Object> T = new ArrayDeque<>();
    public final Object U = new Object();
    public final e_2 V;

    public i_2(e_2 V) {
        this.V = V;
    }

    // Takes the oldest frame out.
    public Object g() {
        synchronized (U) {
            return T.removeLast();
        }
    }
}
