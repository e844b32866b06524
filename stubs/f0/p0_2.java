/* Stand-in for CameraX's CameraRepository: cameras b, those being released c, deinit future d, completer e. */
package f0;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class p0_2 {
    public final Object a = new Object();
    public final Map<String, g0_2> b = new LinkedHashMap<>();
    public final Set<g0_2> c = new HashSet<>();
    public g4.a_2 d;
    public y0.i_2 e;
}
