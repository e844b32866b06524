/*
 * Foreground service kept while the screen is shared. A start intent posts the sharing
 * notification; its Stop and Stop-control actions come back here and are told to Dart.
 */
package com.yamama.wasl_remote;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.channel.ShareEventSink;
import app.channel.SharingNotificationConfig;
import app.channel.WaslNativeBridge;

/**
 * Keeps a foreground service alive while the screen is shared, and passes the notification's two
 * actions to the Dart side through the static eventSink. A start intent with neither action sets
 * running, records startedAt, posts the sharing notification in the wasl_share channel and asks
 * the quick-settings tile to refresh. onDestroy clears running and refreshes the tile again. The
 * static fields are shared with the bridge and the tile, so notificationConfig and eventSink must
 * already be set when the service starts if the custom words and events are to apply.
 */
public class WaslProjectionService extends Service {
    public static boolean running;
    public static long startedAt;
    public static SharingNotificationConfig notificationConfig;
    public static ShareEventSink eventSink;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent != null ? intent.getAction() : null;
        // Stop tells Dart before stopSelf, and START_NOT_STICKY keeps the system from restarting
        // the service afterwards.
        if ("com.yamama.wasl_remote.STOP_SHARING".equals(action)) {
            if (eventSink != null) {
                eventSink.invoke("stopSharing");
            }
            stopSelf();
            return START_NOT_STICKY;
        }
        // Stop-control only tells Dart; the service and its notification keep running.
        if ("com.yamama.wasl_remote.STOP_CONTROL".equals(action)) {
            if (eventSink != null) {
                eventSink.invoke("stopControl");
            }
            return START_NOT_STICKY;
        }
        running = true;
        startedAt = System.currentTimeMillis();
        SharingNotificationConfig config = notificationConfig;
        // With no config handed over, the service falls back to what the bridge parses from a null
        // argument.
        if (config == null) {
            config = WaslNativeBridge.parseNotificationConfig(null);
        }
        getSystemService(NotificationManager.class).createNotificationChannel(
                new NotificationChannel("wasl_share", config.channelName, NotificationManager.IMPORTANCE_LOW));
        startForeground(47831, WaslNativeBridge.buildSharingNotification(this, config));
        WaslNativeBridge.requestTileUpdate(this);
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        running = false;
        WaslNativeBridge.requestTileUpdate(this);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
