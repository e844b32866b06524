/* Stand-in for CameraX's Futures.immediateFuture(null): U is a future that is already done. */
package k0;

import androidx.concurrent.futures.ResolvableFuture;

import com.google.common.util.concurrent.ListenableFuture;

public final class h_2 {
    public static final ListenableFuture U;

    static {
        ResolvableFuture<Object> done = ResolvableFuture.create();
        done.set(null);
        U = done;
    }
}
