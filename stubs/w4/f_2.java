/* Stand-in for a shared Runnable lambda class; kind 7 completes CameraX's shutdown completer. */
package w4;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class f_2 implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public f_2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        if (kind != 7) throw new UnsupportedOperationException("kind " + kind);
        ((CallbackToFutureAdapter.Completer) second).set(null);
    }
}
