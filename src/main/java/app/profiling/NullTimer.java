/*
 * Supplies a WindowedTimer whose start, record, recordSince and close all do nothing, so timing
 * calls stay in place while no samples, reports or log messages occur.
 */
package app.profiling;

public final class NullTimer extends WindowedTimer {
    public static final NullTimer NULL_TIMER = new NullTimer("unusedTag");

    public NullTimer(String tag) {
        super(tag);
    }

    @Override
    public final void start() {
        // No-op
    }

    @Override
    public final void record(long value) {
        // No-op
    }

    @Override
    public final void recordSince(long startMicros) {
        // No-op
    }

    @Override
    public final void close() {
        // No-op
    }
}
