/* Stand-in for Kotlin's mapOf(vararg pairs): an insertion-ordered map of the pairs. */
package v5;

import java.util.LinkedHashMap;
import java.util.Map;

import u5.g_2;

public final class u_2 {
    public static Map c(g_2[] pairs) {
        Map map = new LinkedHashMap<>();
        for (g_2 pair : pairs) {
            map.put(pair.first, pair.second);
        }
        return map;
    }
}
