/* Stand-in for CameraX's CameraRepository: cameras b, those being released c, deinit future d, completer e. */
package f0;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class p0_2 {
    public final Object a = new Object();
    public final Map<String, g0_2> b = new LinkedHashMap<>();
    public final Set<g0_2> c = new HashSet<>();
    public ListenableFuture d;
    public CallbackToFutureAdapter.Completer e;
}
