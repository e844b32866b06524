/* The running clipboard background task; a() cancels its work through its CancellationSignal. */
package o;

import android.os.CancellationSignal;

public final class g_2 {
    public final CancellationSignal signal;

    public g_2(CancellationSignal signal) {
        this.signal = signal;
    }

    public void a() {
        signal.cancel();
    }
}
