/** The ready service from ready.start: notification, off action, ready.stop, restart from preferences. */
package com.yamama.wasl_remote;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;

import app.testing.DartSide;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Runs WaslReadyService through channel calls and checks the notification and the wasl_ready
 * preferences it leaves behind. ready.start stores the four strings both in a static field and in
 * preferences, sets enabled and removes turnedOff. The Off action's saved intent takes effect only
 * after the looper runs. A restart with the static strings cleared must rebuild the same
 * notification from preferences.
 */
@RunWith(RobolectricTestRunner.class)
public class ReadyServiceTest {
    static final String SERVICE = WaslReadyService.class.getName();
    /**
     * Channel name, title, body and off label; each key is also the preference key ready.start
     * writes.
     */
    static final Map<String, Object> W = Map.of("channel", "Ch", "title", "Ti", "body", "Bo", "off", "Off");

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static SharedPreferences prefs() {
        return app().getSharedPreferences("wasl_ready", 0);
    }

    /**
     * Returns the service's last foreground notification after checking that it shows the W
     * strings and exactly one action, labelled Off.
     */
    static Notification shown() {
        Notification n = shadowOf(DartSide.services.get(SERVICE).get()).getLastForegroundNotification();
        assertEquals("Ti", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Bo", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("Ch", app().getSystemService(NotificationManager.class)
                .getNotificationChannel(n.getChannelId()).getName().toString());
        assertEquals(1, n.actions.length);
        assertEquals("Off", n.actions[0].title.toString());
        return n;
    }

    /**
     * Delivering the off intent sends nothing synchronously. After idle it sets turnedOff, clears
     * enabled, sends ready.turnedOff once and removes the service. ready.takeOff then answers true
     * once and false afterwards, consuming the flag.
     */
    @Test
    public void startThenOff() {
        DartSide d = DartSide.start();
        prefs().edit().putBoolean("turnedOff", true).apply();
        assertNull(d.call("ready.start", W));
        assertEquals(W, WaslReadyService.notificationStrings);
        SharedPreferences p = prefs();
        for (String k : W.keySet()) assertEquals(W.get(k), p.getString(k, null));
        assertTrue(p.getBoolean("enabled", false));
        assertFalse(p.contains("turnedOff"));
        PendingIntent pi = shown().actions[0].actionIntent;
        assertTrue(shadowOf(pi).isServiceIntent());
        Intent off = shadowOf(pi).getSavedIntent();
        assertEquals(true, d.call("ready.running", null));
        int before = d.sent().size();
        DartSide.services.get(SERVICE).get().onStartCommand(off, 0, 0);
        assertEquals(before, d.sent().size());
        DartSide.idle();
        assertTrue(p.getBoolean("turnedOff", false));
        assertFalse(p.getBoolean("enabled", true));
        assertEquals(before + 1, d.sent().size());
        assertEquals("ready.turnedOff", d.sent().get(before).a);
        assertFalse(DartSide.services.containsKey(SERVICE));
        assertEquals(false, d.call("ready.running", null));
        assertEquals(true, d.call("ready.takeOff", null));
        assertEquals(false, d.call("ready.takeOff", null));
    }

    /**
     * ready.stop clears enabled and removes the service, so ready.running answers false.
     */
    @Test
    public void stopEndsService() {
        DartSide d = DartSide.start();
        d.call("ready.start", W);
        assertNull(d.call("ready.stop", null));
        assertFalse(prefs().getBoolean("enabled", true));
        assertFalse(DartSide.services.containsKey(SERVICE));
        assertEquals(false, d.call("ready.running", null));
    }

    /**
     * Destroying the service and nulling notificationStrings leaves only preferences, so a plain
     * startService must read the strings back from there to show the same notification.
     */
    @Test
    public void restartTakesPreferences() {
        DartSide d = DartSide.start();
        d.call("ready.start", W);
        DartSide.services.remove(SERVICE).destroy();
        WaslReadyService.notificationStrings = null;
        app().startService(new Intent(app(), WaslReadyService.class));
        DartSide.idle();
        shown();
        assertEquals(true, d.call("ready.running", null));
    }
}
