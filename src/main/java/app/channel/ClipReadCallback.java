/* Answers a clipboard read with the PNG bytes read in the background, or null when there are none. */
package app.channel;

import kotlin.Unit;

public final class ClipReadCallback implements h6.l_2 {
    public final ResultCallback callback;
    public final ClipboardRevisionGuard guard;

    public ClipReadCallback(ResultCallback callback, ClipboardRevisionGuard guard) {
        this.callback = callback;
        this.guard = guard;
    }

    @Override
    public Object f(Object value) {
        byte[] bytes = (byte[]) value;
        if (bytes == null) {
            callback.invoke(null);
        } else {
            callback.invoke(v5.u_2.c(new u5.g_2[]{
                    new u5.g_2("format", "image/png"),
                    new u5.g_2("bytes", bytes)}));
        }
        return Unit.INSTANCE;
    }
}
