/*
 * Keeps the minimum and maximum of recorded values over a window that restarts after a one-second
 * gap or 500 samples, reporting every 50. start stamps a begin time in microseconds, and close
 * records the time elapsed since then.
 */
package app.profiling;

import android.os.SystemClock;

import app.logging.Logger;

import java.io.Closeable;
import java.util.HashMap;

public class WindowedTimer implements Closeable {

    public static final HashMap<Object, Object> sharedTags = new HashMap<>();
    public long minValue = Integer.MAX_VALUE;
    public long maxValue = Integer.MIN_VALUE;
    public int sampleCount;
    public long lastSampleMicros;
    public long startMicros;

    public WindowedTimer(String tag) {
    }

    public void start() {
        startMicros = SystemClock.elapsedRealtimeNanos() / 1000L;
    }

    public void record(long value) {

        // Example: previous sample at 5,000,000 and this one at 6,200,000 microseconds is a gap of
        // 1,200,000, so the window clears; a zero lastSampleMicros means no sample yet and skips
        // the check.
        long sampleMicros = SystemClock.elapsedRealtimeNanos() / 1000L;
        // Start a new window when at least one second passed since the last sample.
        if (lastSampleMicros != 0L && sampleMicros - lastSampleMicros >= 1_000_000L) {
            sampleCount = 0;
            startMicros = 0L;
            minValue = Integer.MAX_VALUE;
            maxValue = Integer.MIN_VALUE;
        }

        lastSampleMicros = sampleMicros;

        sampleCount++;

        minValue = Math.min(minValue, value);
        maxValue = Math.max(maxValue, value);

        if (sampleCount % 50 == 0) {
            MetricsReporter.report();
        }

        // The 500th sample is reported above before this reset; zeroing startMicros sends a later
        // close() without a fresh start() to the log branch.
        if (sampleCount % 500 == 0) {
            sampleCount = 0;
            startMicros = 0L;
            minValue = Integer.MAX_VALUE;
            maxValue = Integer.MIN_VALUE;
        }

    }

    public void recordSince(long startMicros) {
        long endMicros = SystemClock.elapsedRealtimeNanos() / 1000L;
        record(endMicros - startMicros);
    }

    @Override
    public void close() {
        if (startMicros != 0L) {
            recordSince(startMicros);
        } else {
            Logger.log("Did you forget to call start()?");
        }
    }
}
