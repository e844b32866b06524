/* Stand-in for a holder of pending completables: f under lock d. */
package p;

import java.util.ArrayList;
import java.util.List;

public class w0_2 {
    public final Object d = new Object();
    public final List<Object> f = new ArrayList<>();
}
