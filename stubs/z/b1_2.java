/* Stand-in for CameraX's frame processor: U counts incoming frames (under lock S), d(reader) takes one. */
package z;

import java.util.ArrayList;
import java.util.List;

public class b1_2 {
    public final Object S = new Object();
    public int U;
    public final List<y0_2> images = new ArrayList<>();

    public void d(f0.j1_2 reader) {
        y0_2 image = reader.acquireLatestImage();
        if (image != null) {
            synchronized (S) {
                images.add(image);
            }
        }
    }
}
