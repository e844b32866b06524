/* Answers a clipboard read with the PNG bytes read in the background, or null when there are none. */
package app.channel;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;

public final class ClipReadCallback implements Function1 {
    public final ResultCallback callback;
    public final ClipboardRevisionGuard guard;

    public ClipReadCallback(ResultCallback callback, ClipboardRevisionGuard guard) {
        this.callback = callback;
        this.guard = guard;
    }

    @Override
    public Object invoke(Object value) {
        byte[] bytes = (byte[]) value;
        if (bytes == null) {
            callback.invoke(null);
        } else {
            callback.invoke(MapsKt.mapOf(new Pair[]{
                    new Pair("format", "image/png"),
                    new Pair("bytes", bytes)}));
        }
        return Unit.INSTANCE;
    }
}
