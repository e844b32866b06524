/* Share requests: shareAsk.show/cancel/pending with the Allow and Decline actions. */
package com.yamama.wasl_remote;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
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
 * Drives share prompts over the channel. shareAsk.show posts a wasl_ask notification with Decline
 * and Allow actions. An answer sends shareAsk.answer to Dart and removes that notification, while
 * shareAsk.cancel removes it without answering. If the answer cannot be sent, it is parked in
 * WaslNativeBridge.pendingShare, and shareAsk.pending hands it out once.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareAskTest {
    static ShadowNotificationManager nm() {
        return shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class));
    }

    /**
     * The notification id is 23040 plus the low 12 bits of askId's hashCode: "a1" hashes to 3056,
     * which gives id 26096.
     */
    static Notification show(DartSide d, Map<String, Object> args) {
        assertNull(d.call("shareAsk.show", args));
        return nm().getNotification(23040 + (((String) args.get("askId")).hashCode() & 4095));
    }

    static PendingIntent action(Notification n, int i) {
        return n.actions[i].actionIntent;
    }

    static Intent saved(Notification n, int i) {
        return shadowOf(action(n, i)).getSavedIntent();
    }

    /**
     * Payloads of every shareAsk.answer call Dart received, in send order.
     */
    static List<Object> answers(DartSide d) {
        return d.sent().stream().filter(c -> c.a.equals("shareAsk.answer")).map(c -> c.b).toList();
    }

    static Map<String, Object> ans(String id, boolean allow) {
        return Map.of("askId", id, "allow", allow);
    }

    /**
     * Title and body are optional. Tapping the notification body sends no answer. Allow, delivered
     * as an activity intent, answers a1 true and removes only its own notification. Decline, sent
     * as a PendingIntent, answers b2 false. Cancel removes a shown prompt and leaves nothing
     * pending.
     */
    @Test
    public void showAllowDeclineCancel() throws Exception {
        DartSide d = DartSide.start();
        Notification a = show(d, Map.of("askId", "a1", "title", "Share?", "body", "Ann asks"));
        Notification b = show(d, Map.of("askId", "b2"));
        assertEquals(2, nm().size());
        for (Notification n : new Notification[]{a, b}) {
            assertEquals("wasl_ask", n.getChannelId());
            assertEquals("Decline", n.actions[0].title.toString());
            assertEquals("Allow", n.actions[1].title.toString());
        }
        assertEquals("Share?", a.extras.getString(Notification.EXTRA_TITLE));
        d.controller.newIntent(shadowOf(a.contentIntent).getSavedIntent());
        DartSide.idle();
        assertEquals(List.of(), answers(d));
        d.controller.newIntent(saved(a, 1));
        DartSide.idle();
        assertEquals(List.of(ans("a1", true)), answers(d));
        assertEquals(List.of(b), nm().getAllNotifications());
        action(b, 0).send();
        DartSide.idle();
        assertEquals(List.of(ans("a1", true), ans("b2", false)), answers(d));
        assertEquals(0, nm().size());
        show(d, Map.of("askId", "a1"));
        assertNull(d.call("shareAsk.cancel", Map.of("askId", "a1")));
        assertEquals(0, nm().size());
        assertNull(d.call("shareAsk.pending", null));
    }

    /**
     * A non-string askId or null arguments post nothing. expires is an absolute time in
     * milliseconds: a future one becomes a timeout of at most the remaining 60 seconds, while a
     * past or missing one gives none.
     */
    @Test
    public void showWithoutAskIdOrExpiry() {
        DartSide d = DartSide.start();
        assertNull(d.call("shareAsk.show", Map.of("askId", 7, "title", "x")));
        assertNull(d.call("shareAsk.show", null));
        assertEquals(0, nm().size());
        long now = System.currentTimeMillis();
        long t = show(d, Map.of("askId", "f", "expires", now + 60000)).getTimeoutAfter();
        assertTrue(t > 0 && t <= 60000);
        assertEquals(0, show(d, Map.of("askId", "p", "expires", now - 1000)).getTimeoutAfter());
        assertEquals(0, show(d, Map.of("askId", "n")).getTimeoutAfter());
    }

    /**
     * An Allow intent that starts a fresh activity parks the answer, which pending returns once.
     * The same intent delivered twice answers once. After DartSide.reset, a Decline is parked in
     * pendingShare and nothing new reaches Dart.
     */
    @Test
    public void answersParkedOrSentOnce() throws Exception {
        DartSide d = DartSide.start();
        Robolectric.buildActivity(MainActivity.class, saved(show(d, Map.of("askId", "c3")), 1)).setup();
        assertEquals(0, nm().size());
        assertEquals(ans("c3", true), d.call("shareAsk.pending", null));
        assertNull(d.call("shareAsk.pending", null));
        Intent e = saved(show(d, Map.of("askId", "e5")), 1);
        d.controller.newIntent(e);
        d.controller.newIntent(e);
        DartSide.idle();
        assertEquals(List.of(ans("e5", true)), answers(d));
        assertNull(d.call("shareAsk.pending", null));
        PendingIntent decline = action(show(d, Map.of("askId", "g6")), 0);
        DartSide.reset();
        decline.send();
        DartSide.idle();
        assertEquals(ans("g6", false), WaslNativeBridge.pendingShare);
        assertEquals(0, nm().size());
        assertEquals(List.of(ans("e5", true)), answers(d));
    }
}
