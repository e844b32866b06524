/* Stand-in for the owner of a pool b of f_2 items: b.d(item) takes an item back. */
package l;

import java.util.ArrayList;
import java.util.List;

public class g_2 {
    public static final class Pool {
        public final List<f_2> items = new ArrayList<>();

        public void d(f_2 item) {
            items.add(item);
        }
    }

    public final Pool b = new Pool();
}
