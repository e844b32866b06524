/* Stand-in for a session that keeps its running jobs: w under lock k. */
package p;

import java.util.ArrayList;
import java.util.List;

public class c2_2 {
    public final Object k = new Object();
    public final List<Object> w = new ArrayList<>();
}
