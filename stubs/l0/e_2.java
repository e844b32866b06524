/* Stand-in for CameraX's ConfigPair: a the extended config options, b the camera's defaults. */
package l0;

import java.util.Map;

public final class e_2 {
    public final Map<String, Object> a;
    public final Map<String, Object> b;

    public e_2(Map<String, Object> a, Map<String, Object> b) {
        this.a = a;
        this.b = b;
    }
}
