/*
 * Stand-in for Flutter's binary messenger. It keeps the handler set for each channel name and,
 * per channel, the calls sent to Dart, so that an example or a test can play the Dart side.
 */
package l5;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class f_2 {
    public final Map<String, p_2> handlers = new HashMap<>();
    public final Map<String, List<o_2>> sent = new HashMap<>();
}
