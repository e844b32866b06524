/* Stand-in for the Bitmap step before scanning: a copy that outlives the source bitmap. */
package y3;

import android.graphics.Bitmap;

public final class rc {
    public static Bitmap a(Bitmap bitmap) {
        return bitmap.copy(bitmap.getConfig(), false);
    }
}
