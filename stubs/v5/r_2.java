/* Stand-in for Kotlin's EmptyList: S is the shared empty list. */
package v5;

import java.util.Collections;
import java.util.List;

public final class r_2 {
    public static final List S = Collections.emptyList();
}
