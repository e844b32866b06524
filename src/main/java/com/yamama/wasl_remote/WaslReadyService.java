/*
 * Foreground service that keeps the device ready for remote sessions. Its notification words come
 * from notificationStrings, or from the "wasl_ready" preferences after a restart; the notification's
 * "off" action comes back here, records the press, tells Dart and stops the service.
 */
package com.yamama.wasl_remote;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Icon;
import android.os.IBinder;

import java.util.Map;

import app.vision.CancelCallback;

/**
 * Runs a foreground service that marks the device ready and shows an ongoing notification with one
 * turn-off button. Each start reads the four notification words through word(). They come from the
 * static notificationStrings when it is set, and otherwise from the wasl_ready preferences, so a
 * sticky restart with a null intent can still rebuild the notification. Pressing the button sends
 * READY_OFF back to this service, which stores turnedOff, clears enabled, calls the static
 * hostCallback and stops itself; onDestroy then clears ready.
 */
public class WaslReadyService extends Service {
    public static boolean ready;
    public static Map notificationStrings;
    public static CancelCallback hostCallback;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        SharedPreferences prefs = getSharedPreferences("wasl_ready", MODE_PRIVATE);
        // The off action is handled first, so it never sets ready or posts the notification again.
        if (intent != null && "com.yamama.wasl_remote.READY_OFF".equals(intent.getAction())) {
            // apply() saves both flags asynchronously; the service is stopped right after without
            // waiting for the write.
            prefs.edit().putBoolean("turnedOff", true).putBoolean("enabled", false).apply();
            if (hostCallback != null) {
                hostCallback.invoke();
            }
            stopSelf();
            return START_NOT_STICKY;
        }
        ready = true;
        Map strings = notificationStrings;
        String channelName = word(strings, prefs, "channel", "Wasl");
        String title = word(strings, prefs, "title", "Wasl");
        String body = word(strings, prefs, "body", "");
        String off = word(strings, prefs, "off", "Turn off");
        getSystemService(NotificationManager.class).createNotificationChannel(
                new NotificationChannel("wasl_ready", channelName, NotificationManager.IMPORTANCE_LOW));
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across starts, and
        // FLAG_IMMUTABLE keeps its intent fixed.
        PendingIntent offIntent = PendingIntent.getService(this, 0,
                new Intent(this, WaslReadyService.class).setAction("com.yamama.wasl_remote.READY_OFF"), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification notification = new Notification.Builder(this, "wasl_ready")
                .setSmallIcon(R.drawable.ic_stat_wasl).setContentTitle(title).setContentText(body).setOngoing(true)
                .addAction(new Notification.Action.Builder(Icon.createWithResource(this, R.drawable.ic_stat_wasl), off, offIntent).build())
                .build();
        startForeground(47832, notification);
        // Restarted with a null intent after the process dies; the words then come from the preferences.
        return START_STICKY;
    }

    /**
     * A non-null map is the only source, even if it lacks the key. For example, a map without
     * "off" gives "Turn off" and never the stored preference. A value that is not a String also
     * falls back.
     */
    private static String word(Map strings, SharedPreferences prefs, String key, String fallback) {
        Object value = strings != null ? strings.get(key) : prefs.getString(key, null);
        return value instanceof String ? (String) value : fallback;
    }

    @Override
    public void onDestroy() {
        ready = false;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
