/* Stand-in for kotlinx.coroutines' HandlerDispatcher: U is its Handler. */
package r6;

import android.os.Handler;

public class d {
    public final Handler U;

    public d(Handler U) {
        this.U = U;
    }
}
