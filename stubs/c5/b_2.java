/* Stand-in for Flutter's DartExecutor: W is the messenger, b(entrypoint, args) runs Dart code. */
package c5;

import java.util.ArrayList;
import java.util.List;

public final class b_2 {
    public final l5.f_2 W = new l5.f_2();
    public final List<a_2> ran = new ArrayList<>();

    public void b(a_2 entrypoint, List arguments) {
        if (!ran.isEmpty()) throw new IllegalStateException("This engine is already running Dart code.");
        ran.add(entrypoint);
    }
}
