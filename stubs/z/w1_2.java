/* Stand-in for CameraX's UseCase: o(cameraInfo, extended, defaults) merges its config options. */
package z;

import java.util.HashMap;
import java.util.Map;

public class w1_2 {
    // The defaults come first and the extended options override them.
    public Object o(f0.e0_2 cameraInfo, Map<String, Object> extended, Map<String, Object> defaults) {
        Map<String, Object> merged = new HashMap<>();
        merged.putAll(defaults);
        merged.putAll(extended);
        return merged;
    }
}
