/* Stand-in for Kotlin's Iterable.contains(element). */
package v5;

import java.util.Objects;

public final class j_2 {
    public static boolean k(Iterable iterable, Object value) {
        for (Object item : iterable) {
            if (Objects.equals(item, value)) return true;
        }
        return false;
    }
}
