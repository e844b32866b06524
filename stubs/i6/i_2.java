/* Stand-in for Kotlin's intrinsics helper: a(x, y) is a null-safe equals. */
package i6;

import java.util.Objects;

public final class i_2 {
    public static boolean a(Object first, Object second) {
        return Objects.equals(first, second);
    }
}
