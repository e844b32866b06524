/* Stand-in for Kotlin's EmptyMap: S is the shared empty map. */
package v5;

import java.util.Collections;
import java.util.Map;

public final class s_2 {
    public static final Map S = Collections.emptyMap();
}
