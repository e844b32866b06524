/* Notification helper for API 31+: shows a foreground service's notification at once. */
package t;

import android.app.Notification;

public final class e_2 {
    public static void k(Notification.Builder builder) {
        builder.setForegroundServiceBehavior(Notification.FOREGROUND_SERVICE_IMMEDIATE);
    }
}
