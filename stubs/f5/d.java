/* Stand-in for Flutter's loader: b tells whether it is initialised, e.b the asset bundle path. */
package f5;

import android.content.Context;

import java.io.File;

public final class d {
    public boolean b;
    public c_2 e;

    public void c(Context context) {
        if (b) return;
        e = new c_2(new File(context.getApplicationInfo().dataDir, "flutter_assets").getPath());
        b = true;
    }
}
