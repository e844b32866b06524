/*
 * Puts a PNG saved in the background on the clipboard as a content Uri clip and answers whether
 * the write happened; no image answers false.
 */
package app.channel;

import android.content.ClipData;

import com.yamama.wasl_remote.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ImageClipboardCallback implements Function1 {
    public final ClipboardRevisionGuard guard;
    public final MainActivity activity;
    public final ResultCallback callback;

    public ImageClipboardCallback(ClipboardRevisionGuard guard, MainActivity activity, ResultCallback callback) {
        this.guard = guard;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public Object invoke(Object value) {
        ClipboardImage image = (ClipboardImage) value;
        if (image == null) {
            callback.invoke(Boolean.FALSE);
            return Unit.INSTANCE;
        }
        ClipData clip = new ClipData("Wasl", new String[]{"image/png"}, new ClipData.Item(image.uri));
        callback.invoke(ClipboardHelper.writeClip(activity, clip, guard).success);
        return Unit.INSTANCE;
    }
}
