/* Stand-in for CameraX's AsyncFunction: apply(input) returns a future. */
package k0;

import com.google.common.util.concurrent.ListenableFuture;

public interface a_2 {
    ListenableFuture apply(Object input);
}
