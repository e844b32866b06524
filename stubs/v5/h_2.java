/* Stand-in for Kotlin's listOf(vararg elements). */
package v5;

import java.util.Arrays;
import java.util.List;

public final class h_2 {
    public static List j(Object[] elements) {
        return Arrays.asList(elements);
    }
}
