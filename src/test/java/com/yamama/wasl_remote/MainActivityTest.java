/* The start: MainActivity, the cached engine, the host channel wiring and the notification query. */
package com.yamama.wasl_remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;

import app.channel.NormalizedPoint;
import app.channel.WaslNativeBridge;
import app.testing.DartSide;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts MainActivity through DartSide and checks the wiring left in static fields of
 * WaslNativeBridge and the services. There should be one cached engine under wasl_main that has
 * run main once, and one channel on its messenger. Three sinks are bound to that channel with
 * kinds 0, 1 and 6. Re-attaching the same engine must keep the handler, channel and sinks
 * identical. Because this state outlives an activity, the destroy test checks which activity the
 * bridge still points at.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * getOrCreateEngine returns the cached engine and leaves ran at one entry, so main is not run
     * twice. Both notification queries follow the NotificationManager setting, true by default and
     * false once disabled, and an unknown method gets NOT_IMPLEMENTED.
     */
    @Test
    public void startsEngineAndAnswersNotifications() {
        DartSide d = DartSide.start();
        assertSame(d.activity, WaslNativeBridge.activity);
        assertEquals(1, b5.d.a().S.size());
        b5.c_2 engine = (b5.c_2) b5.d.a().S.get("wasl_main");
        assertSame(engine, WaslNativeBridge.engine);
        assertEquals(1, engine.c.ran.size());
        assertEquals("main", engine.c.ran.get(0).function);
        assertSame(engine, WaslNativeBridge.getOrCreateEngine(d.activity));
        assertEquals(1, engine.c.ran.size());
        l5.p_2 handler = engine.c.W.handlers.get(DartSide.CHANNEL);
        assertTrue(handler instanceof r5.d);
        l5.r_2 ch = WaslNativeBridge.channel;
        Object[] sinks = {WaslProjectionService.eventSink, WaslNativeBridge.shareSink, WaslReadyService.hostCallback};
        assertSame(engine.c.W, ch.messenger);
        assertSame(ch, WaslProjectionService.eventSink.channel);
        assertEquals(0, WaslProjectionService.eventSink.kind);
        assertSame(ch, WaslNativeBridge.shareSink.channel);
        assertEquals(1, WaslNativeBridge.shareSink.kind);
        assertSame(ch, WaslReadyService.hostCallback.channel);
        assertEquals(6, WaslReadyService.hostCallback.kind);
        WaslNativeBridge.attachEngine(d.activity, engine);
        assertSame(handler, engine.c.W.handlers.get(DartSide.CHANNEL));
        assertSame(ch, WaslNativeBridge.channel);
        Object[] again = {WaslProjectionService.eventSink, WaslNativeBridge.shareSink, WaslReadyService.hostCallback};
        for (int i = 0; i < 3; i++) assertSame(sinks[i], again[i]);
        assertEquals(true, d.call("notificationsEnabled", null));
        assertEquals(true, d.call("requestNotifications", null));
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class))
                .setNotificationsEnabled(false);
        assertEquals(false, d.call("notificationsEnabled", null));
        assertEquals(false, d.call("requestNotifications", null));
        assertEquals(DartSide.NOT_IMPLEMENTED, d.call("noSuchMethod", null));
    }

    /**
     * Only the false transition counts as a focus loss. Destroying the first activity while a
     * second exists leaves the bridge on the second, and destroying the current one clears it to
     * null.
     */
    @Test
    public void countsFocusLossAndClearsActivityOnDestroy() {
        DartSide d = DartSide.start();
        d.controller.windowFocusChanged(false);
        d.controller.windowFocusChanged(true);
        assertEquals(1, d.activity.focusLostCount);
        ActivityController<MainActivity> second = Robolectric.buildActivity(MainActivity.class).setup();
        d.controller.pause().stop().destroy();
        assertSame(second.get(), WaslNativeBridge.activity);
        second.pause().stop().destroy();
        assertNull(WaslNativeBridge.activity);
    }

    /**
     * Both x and y must be numbers within range. The Integer 1 is accepted and read as 1.0, so 1
     * is the inclusive upper limit, while an x of 1.5, a missing y or a string x each give null.
     */
    @Test
    public void parsesNormalizedPoints() {
        NormalizedPoint p = WaslNativeBridge.parseNormalizedPoint(Map.of("x", 0.25, "y", 1));
        assertEquals(0.25, p.x, 0);
        assertEquals(1.0, p.y, 0);
        assertNull(WaslNativeBridge.parseNormalizedPoint(Map.of("x", 1.5, "y", 0.5)));
        assertNull(WaslNativeBridge.parseNormalizedPoint(Map.of("x", 0.5)));
        assertNull(WaslNativeBridge.parseNormalizedPoint(Map.of("x", "0.5", "y", 0.5)));
    }
}
