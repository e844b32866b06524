/* Stand-in for CameraX's ImageProxy over an android.media.Image: info W, source T, size, close(). */
package z;

import android.media.Image;

public class n1_2 implements y0_2 {
    // The wrapped frame: n() its Image (or null), close() releases it.
    public interface Source {
        Image n();

        void close();
    }

    public final s0_2 W;
    public final Source T;
    public final int width;
    public final int height;

    public n1_2(s0_2 W, Source T, int width, int height) {
        this.W = W;
        this.T = T;
        this.width = width;
        this.height = height;
    }

    @Override
    public s0_2 h() {
        return W;
    }

    @Override
    public void close() {
        T.close();
    }
}
