/*
 * Shared clipboard state and work: the supported formats, the revision count that
 * sessionClipboardCancel raises, the running background task, the PNG check, a guarded clip write
 * and a runner that does clipboard work off the main thread and answers on it.
 */
package app.channel;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;

import com.yamama.wasl_remote.MainActivity;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ClipboardHelper {
    public static final List supportedFormats =
            Collections.unmodifiableList(Arrays.asList("text/plain", "image/png"));

    public static final Revision revision = new Revision();

    public static o.g_2 pendingTask;

    /* The count that every cancel raises; guards compare it with the value they captured. */
    public static final class Revision {
        public long count;
    }

    /* The outcome of writeClip. */
    public static final class WriteResult {
        public final boolean success;

        public WriteResult(boolean success) {
            this.success = success;
        }
    }

    private ClipboardHelper() {
    }

    // PNG signature followed by an IHDR chunk with a positive width and height.
    public static boolean isSupportedImage(byte[] bytes) {
        byte[] signature = WaslNativeBridge.PNG_SIGNATURE;
        if (bytes == null || bytes.length < 24) {
            return false;
        }
        for (int i = 0; i < signature.length; i++) {
            if (bytes[i] != signature[i]) {
                return false;
            }
        }
        if (bytes[12] != 'I' || bytes[13] != 'H' || bytes[14] != 'D' || bytes[15] != 'R') {
            return false;
        }
        return WaslNativeBridge.readBigEndianInt(16, bytes) > 0
                && WaslNativeBridge.readBigEndianInt(20, bytes) > 0;
    }

    public static WriteResult writeClip(MainActivity activity, ClipData clip, ClipboardRevisionGuard guard) {
        if (!guard.invoke()) {
            return new WriteResult(false);
        }
        activity.getSystemService(ClipboardManager.class).setPrimaryClip(clip);
        return new WriteResult(true);
    }

    // Runs work.invoke(signal) on a background thread, then onSuccess or onFailure on the main thread.
    public static void runInBackground(final Function1 work, final Function1 onFailure, final Function1 onSuccess) {
        final CancellationSignal signal = new CancellationSignal();
        final o.g_2 task = new o.g_2(signal);
        pendingTask = task;
        final Handler mainThread = new Handler(Looper.getMainLooper());
        Thread thread = new Thread(() -> {
            Object result = null;
            Throwable failure = null;
            try {
                result = work.invoke(signal);
            } catch (Throwable t) {
                failure = t;
            }
            final Object value = result;
            final Throwable error = failure;
            mainThread.post(() -> {
                if (pendingTask == task) {
                    pendingTask = null;
                }
                if (error != null) {
                    onFailure.invoke(error);
                } else {
                    onSuccess.invoke(value);
                }
            });
        }, "wasl-clipboard");
        thread.setDaemon(true);
        thread.start();
    }
}
