/** Session clipboard text: write and read from the start, then the guards, lengths and refusals. */
package app.channel;

import static org.junit.Assert.*;

import android.content.ClipData;
import android.content.ClipboardManager;
import app.testing.DartSide;
import com.yamama.wasl_remote.MainActivity;
import java.util.*;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Exercises session clipboard text through the host channel with a focused MainActivity. A write
 * puts text on the system clipboard, and a read returns the format and text, or only the format
 * when metadataOnly is set; a null formats list is answered like text/plain. Other tests check
 * refusals once focus or the activity is gone. They also check that OwnerGuard,
 * ClipboardRevisionGuard and ResultCallback reject answers after focus loss, an activity change or
 * a cancel, and they check the length and format limits.
 */
@RunWith(RobolectricTestRunner.class)
public class ClipboardTextTest {
    private DartSide d;
    private ClipboardManager cm;

    @Before
    public void setUp() {
        d = DartSide.start();
        cm = d.activity.getSystemService(ClipboardManager.class);
    }

    private Object write(String format, String text) {
        return d.call("sessionClipboardWrite", Map.of("format", format, "text", text));
    }

    private Object read(Object formats) {
        return d.call("sessionClipboardRead", Collections.singletonMap("formats", formats));
    }

    /**
     * Text of the first clip item, or null when the clipboard is empty.
     */
    private String clip() {
        ClipData c = cm.getPrimaryClip();
        return c == null ? null : c.getItemAt(0).getText().toString();
    }

    @Test
    public void writesAndReadsText() {
        assertEquals(true, write("text/plain", "hello"));
        assertEquals("hello", clip());
        Map<String, String> both = Map.of("format", "text/plain", "text", "hello");
        assertEquals(both, read(List.of("text/plain")));
        assertEquals(Map.of("format", "text/plain"), d.call("sessionClipboardRead",
                Map.of("formats", List.of("text/plain"), "metadataOnly", true)));
        assertEquals(both, read(null));
    }

    @Test
    public void refusesWithoutFocusOrActivity() {
        // Seeds "keep" so the later refusals can be shown not to overwrite it.
        write("text/plain", "keep");
        d.controller.windowFocusChanged(false);
        assertEquals(false, write("text/plain", "x"));
        assertNull(read(List.of("text/plain")));
        // Focus is regained before the activity is destroyed, so the no-activity case is tested
        // apart from the no-focus one.
        d.controller.windowFocusChanged(true).pause().stop().destroy();
        assertEquals(false, write("text/plain", "x"));
        assertNull(read(List.of("text/plain")));
        assertEquals("keep", clip());
    }

    @Test
    public void guardsFailWhenOwnerChangesOrCancelComesBetween() {
        MainActivity a = d.activity;
        // Both guards are built from the current focus-loss count and revision, so they pass until
        // one of those changes.
        OwnerGuard owner = new OwnerGuard(a, a.focusLostCount, false, null, null);
        ClipboardRevisionGuard g = new ClipboardRevisionGuard(ClipboardHelper.revision.count, ClipboardHelper.revision, owner);
        List<Object> answers = new ArrayList<>();
        k5.q_2 r = new k5.q_2() {
            public void success(Object v) { answers.add(v); }
            public void error(String c, String m, Object o) {}
            public void notImplemented() {}
        };
        // With a count of 1 the callback answers only once; the following invoke(false) is
        // dropped, leaving just true in answers.
        ResultCallback once = new ResultCallback(r, g, 1);
        once.invoke(true);
        once.invoke(false);
        // Raising focusLostCount makes the revision guard fail through its owner; lowering it
        // again restores the guard.
        a.focusLostCount++;
        assertFalse(g.invoke());
        a.focusLostCount--;
        // A different current activity fails the owner guard.
        WaslNativeBridge.activity = new MainActivity();
        assertFalse(owner.invoke());
        WaslNativeBridge.activity = a;
        // An OwnerGuard whose third argument is true fails even with the right activity and count.
        assertFalse(new OwnerGuard(a, a.focusLostCount, true, null, null).invoke());
        assertTrue(g.invoke());
        // Cancel raises the revision, so g, which holds the old count, fails from now on.
        assertNull(d.call("sessionClipboardCancel", null));
        assertFalse(g.invoke());
        // With g failing, the callbacks answer with refusals instead: null for the 0 form and
        // false for the 1 form, which gives [true, null, false].
        new ResultCallback(r, g, 0).invoke("x");
        new ResultCallback(r, g, 1).invoke(true);
        assertEquals(Arrays.asList(true, null, false), answers);
        // writeClip checks the guard and refuses without setting the clip.
        assertFalse(ClipboardHelper.writeClip(a, ClipData.newPlainText("", "y"), g).success);
        assertNull(cm.getPrimaryClip());
    }

    @Test
    public void refusesBadLengthsFormatsAndEmptyClipboard() {
        assertNull(read(List.of("text/plain")));
        // 16000 characters is the longest text accepted; one more is refused, as is empty text.
        String max = "a".repeat(16000);
        assertEquals(false, write("text/plain", ""));
        assertEquals(false, write("text/plain", max + "a"));
        assertEquals(false, write("text/html", "x"));
        assertNull(clip());
        assertEquals(true, write("text/plain", max));
        assertEquals(max, ((Map<?, ?>) read(List.of("text/plain"))).get("text"));
        assertNull(read(List.of("text/html")));
        assertNull(read(List.of()));
        // Reads apply the same limits to text that was placed on the clipboard from outside the
        // channel.
        cm.setPrimaryClip(ClipData.newPlainText("", max + "a"));
        assertNull(read(List.of("text/plain")));
        cm.setPrimaryClip(ClipData.newPlainText("", ""));
        assertNull(read(List.of("text/plain")));
    }
}
