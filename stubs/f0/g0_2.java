/* Stand-in for CameraX's CameraInternal: release() returns a future that is done once released. */
package f0;

import com.google.common.util.concurrent.ListenableFuture;

public interface g0_2 {
    ListenableFuture release();
}
