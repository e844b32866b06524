/* Writes the profiling code's messages to the Android log. */
package app.logging;

import android.util.Log;

public final class Logger {
    public static final String TAG = "WaslProfiling";

    public static void log(String message) {
        Log.i(TAG, message);
    }
}
