/* Reports the timers' progress: one log line through Logger for each report. */
package app.profiling;

import app.logging.Logger;

public final class MetricsReporter {
    private static int reports;

    public static synchronized void report() {
        reports++;
        Logger.log("Metrics report " + reports);
    }
}
