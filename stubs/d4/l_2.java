/* Stand-in for Play Services' TaskExecutors: a is the main-thread executor. */
package d4;

import android.os.Looper;

public final class l_2 {
    public static final j0.f_2 a = new j0.f_2(Looper.getMainLooper());
}
