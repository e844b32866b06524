/* Stand-in for Kotlin's closeFinally: closes, keeping a close failure as suppressed by cause. */
package y3;

import java.io.Closeable;

public final class j0_2 {
    public static void a(Closeable closeable, Throwable cause) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (Throwable closeError) {
            if (cause == null) throw new RuntimeException(closeError);
            cause.addSuppressed(closeError);
        }
    }
}
