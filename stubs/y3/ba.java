/* Stand-in for the image-proxy-to-Bitmap conversion: a Bitmap of the frame's size. */
package y3;

import android.graphics.Bitmap;

public final class ba {
    public static Bitmap a(z.n1_2 proxy) {
        return Bitmap.createBitmap(proxy.width, proxy.height, Bitmap.Config.ARGB_8888);
    }
}
