/* The sharing notification of WaslProjectionService, its Stop actions and the share tile. */
package com.yamama.wasl_remote;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.service.quicksettings.Tile;
import app.channel.SharingNotificationConfig;
import app.channel.WaslNativeBridge;
import app.testing.DartSide;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

/**
 * Checks the foreground notification of WaslProjectionService, built from the config passed to
 * updateSharingNotification, and the share tile that mirrors the running flag. Config can be set
 * before the service runs: it is kept in notificationConfig and nothing is posted until start. The
 * Stop action ends the service and sends stopSharing. The optional second action sends stopControl
 * and leaves sharing on. A later config replaces the notification under the same id, 47831.
 */
@RunWith(RobolectricTestRunner.class)
public class SharingNotificationTest {
    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static ShadowNotificationManager nm() {
        return shadowOf(app().getSystemService(NotificationManager.class));
    }

    /**
     * Idling the looper lets the service's start command run, so its notification is posted before
     * the test reads it.
     */
    static void start() {
        app().startForegroundService(new Intent(app(), WaslProjectionService.class));
        DartSide.idle();
    }

    static void config(Map<String, Object> m) {
        WaslNativeBridge.updateSharingNotification(app(), WaslNativeBridge.parseNotificationConfig(m));
    }

    static String title(Notification.Action a) {
        return a.title.toString();
    }

    static void fire(Notification n, int i) throws Exception {
        n.actions[i].actionIntent.send();
        DartSide.idle();
    }

    /**
     * A fresh tile reads the state in onStartListening, so it reports STATE_ACTIVE or
     * STATE_INACTIVE according to running at that moment.
     */
    static int tile() {
        WaslShareTile t = Robolectric.buildService(WaslShareTile.class).create().get();
        t.onStartListening();
        return t.getQsTile().getState();
    }

    /**
     * Payloads of sharing.event calls in send order.
     */
    static List<Object> events(DartSide d) {
        return d.sent().stream().filter(c -> c.a.equals("sharing.event")).map(c -> c.b).toList();
    }

    /**
     * startedAt falls between the times taken around start and becomes the notification's when
     * with a chronometer, so the shown duration counts from the actual start.
     */
    @Test
    public void startThenStop() throws Exception {
        DartSide d = DartSide.start();
        config(Map.of("channel", "Screen", "title", "Sharing", "body", "On air", "stop", "End"));
        long t0 = System.currentTimeMillis();
        start();
        assertTrue(WaslProjectionService.running);
        long at = WaslProjectionService.startedAt;
        assertTrue(at >= t0 && at <= System.currentTimeMillis());
        assertEquals("Screen", app().getSystemService(NotificationManager.class).getNotificationChannel("wasl_share").getName().toString());
        WaslProjectionService s = (WaslProjectionService) DartSide.services.get(WaslProjectionService.class.getName()).get();
        assertEquals(47831, shadowOf(s).getLastForegroundNotificationId());
        Notification n = shadowOf(s).getLastForegroundNotification();
        assertEquals("wasl_share", n.getChannelId());
        assertEquals("Sharing", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(at, n.when);
        assertTrue(n.extras.getBoolean(Notification.EXTRA_SHOW_CHRONOMETER));
        assertEquals(1, n.actions.length);
        assertEquals("End", title(n.actions[0]));
        assertEquals(Tile.STATE_ACTIVE, tile());
        fire(n, 0);
        assertEquals(List.of("stopSharing"), events(d));
        assertFalse(WaslProjectionService.running);
        assertTrue(DartSide.services.isEmpty());
        assertEquals(Tile.STATE_INACTIVE, tile());
    }

    /**
     * A null map and a map with wrong types both fall back to the same defaults: a non-string
     * title is ignored, and control must be Boolean true, not the string "true".
     */
    @Test
    public void parseDefaults() {
        for (Map<String, Object> m : new Map[]{null, Map.of("title", 5, "control", "true")}) {
            SharingNotificationConfig c = WaslNativeBridge.parseNotificationConfig(m);
            assertEquals(List.of("Wasl", "Wasl", "", "Stop", "Stop control", false),
                    List.of(c.channelName, c.title, c.body, c.stopLabel, c.stopControlLabel, c.controlActive));
        }
        assertTrue(WaslNativeBridge.parseNotificationConfig(Map.of("control", true)).controlActive);
    }

    /**
     * With control true the actions are Stop then Stop control, and firing the second sends
     * stopControl but keeps the service running. An update without control drops back to one
     * action under the new stop label.
     */
    @Test
    public void controlActionAndUpdates() throws Exception {
        DartSide d = DartSide.start();
        config(Map.of("title", "One", "control", true));
        assertEquals(0, nm().size());
        assertEquals("One", WaslProjectionService.notificationConfig.title);
        start();
        Notification n = nm().getNotification(47831);
        assertEquals(List.of("Stop", "Stop control"), List.of(title(n.actions[0]), title(n.actions[1])));
        fire(n, 1);
        assertEquals(List.of("stopControl"), events(d));
        assertTrue(WaslProjectionService.running);
        config(Map.of("title", "Two", "stop", "Halt"));
        n = nm().getNotification(47831);
        assertEquals("Two", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(1, n.actions.length);
        assertEquals("Halt", title(n.actions[0]));
    }
}
