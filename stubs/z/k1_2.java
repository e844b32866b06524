/* Stand-in for CameraX's RotationProvider: lock a, orientation listener b, listeners c, rotation d. */
package z;

import android.view.OrientationEventListener;

import java.util.ArrayList;
import java.util.List;

public final class k1_2 {
    public final Object a = new Object();
    public final OrientationEventListener b;
    public final List<Object> c = new ArrayList<>();
    public int d;

    public k1_2(OrientationEventListener b) {
        this.b = b;
    }
}
