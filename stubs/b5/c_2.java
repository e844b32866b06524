/* Stand-in for the Flutter engine (the renderer is not rebuilt): c is its Dart executor. */
package b5;

import android.content.Context;

public final class c_2 {
    public final c5.b_2 c = new c5.b_2();

    public c_2(Context context, String[] args, io.flutter.plugin.platform.k_2 platformViews) {
        ((f5.d) n5.a_2.f().T).c(context);
    }
}
