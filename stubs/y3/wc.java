/* Stand-in for CameraX's Logger check: e(level, tag) tells whether the tag logs at that level. */
package y3;

import android.util.Log;

public final class wc {
    public static boolean e(int level, String tag) {
        return Log.isLoggable(tag, level);
    }
}
