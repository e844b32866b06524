/* Stand-in for Flutter's FlutterEngineCache: a() the process-wide cache, S its map by id. */
package b5;

import java.util.HashMap;
import java.util.Map;

public final class d {
    private static final d INSTANCE = new d();
    public final Map<String, Object> S = new HashMap<>();

    public static d a() {
        return INSTANCE;
    }
}
