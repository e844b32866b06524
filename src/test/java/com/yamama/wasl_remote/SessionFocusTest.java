/** sessionCapabilities and sessionFocus through WaslAccessibilityService, and classifyInputType. */
package com.yamama.wasl_remote;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.view.inputmethod.EditorInfo;

import app.channel.AccessibilityCapture;
import app.channel.WaslNativeBridge;
import app.testing.DartSide;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Checks the capability map and focus label that Dart reads through the channel. These change as
 * the accessibility service connects, the keyguard locks and the activity loses focus. caps builds
 * the expected map in insertion order. horizontalScroll, scrollTarget and editableFocus follow one
 * flag, while the clipboard formats follow the other argument.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionFocusTest {
    static final List<String> F = List.of("text/plain", "image/png");

    static WaslAccessibilityService connect() {
        WaslAccessibilityService s = Robolectric.buildService(WaslAccessibilityService.class).create().get();
        s.onServiceConnected();
        return s;
    }

    static void lock(boolean locked) {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(KeyguardManager.class)).setKeyguardLocked(locked);
    }

    /**
     * Read and write share one formats list, and revision and owner are false in every
     * expectation.
     */
    static Map<String, Object> caps(boolean on, List<String> formats) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("horizontalScroll", on);
        m.put("scrollTarget", on);
        m.put("editableFocus", on);
        m.put("clipboardRead", formats);
        m.put("clipboardWrite", formats);
        m.put("clipboardRevision", false);
        m.put("clipboardOwner", false);
        return m;
    }

    static EditorInfo input(int type) {
        EditorInfo e = new EditorInfo();
        e.inputType = type;
        e.packageName = "p";
        return e;
    }

    /**
     * Formats are offered while unlocked and focused even before the service connects, but the
     * three flags need the service. Locking clears both. Lost window focus or a destroyed activity
     * empties the formats but keeps the flags.
     */
    @Test
    public void capabilities() {
        DartSide d = DartSide.start();
        assertEquals(caps(false, F), d.call("sessionCapabilities", null));
        connect();
        assertEquals(caps(true, F), d.call("sessionCapabilities", null));
        lock(true);
        assertEquals(caps(false, List.of()), d.call("sessionCapabilities", null));
        lock(false);
        d.controller.windowFocusChanged(false);
        assertEquals(caps(true, List.of()), d.call("sessionCapabilities", null));
        d.controller.windowFocusChanged(true).pause().stop().destroy();
        assertEquals(caps(true, List.of()), d.call("sessionCapabilities", null));
    }

    /**
     * Focus stays null until an input starts through the service's AccessibilityCapture. Type 129
     * reads protected, and type 1 reads editable and sets a sessionId. Locking hides the focus and
     * clears sessionId, and onFinishInput returns it to null.
     */
    @Test
    public void focus() {
        DartSide d = DartSide.start();
        assertNull(d.call("sessionFocus", null));
        WaslAccessibilityService s = connect();
        assertNull(d.call("sessionFocus", null));
        AccessibilityCapture c = (AccessibilityCapture) s.onCreateInputMethod();
        assertNull(d.call("sessionFocus", null));
        c.onStartInput(input(129), false);
        assertEquals("protected", d.call("sessionFocus", null));
        c.onStartInput(input(1), true);
        assertEquals("editable", d.call("sessionFocus", null));
        assertNotNull(s.sessionId);
        lock(true);
        assertNull(d.call("sessionFocus", null));
        assertNull(s.sessionId);
        lock(false);
        c.onFinishInput();
        assertNull(d.call("sessionFocus", null));
    }

    /**
     * Each type is checked against the label at the same index, with the type number as the
     * failure message.
     */
    @Test
    public void classifyInputType() {
        int[] types = {18, 4114, 2, 130, 0, 129, 145, 225, 4225, 1, 17, 3, 4, 5, 15};
        String[] want = {"protected", "protected", "editable", "editable", "unknown", "protected", "protected",
                "protected", "protected", "editable", "editable", "editable", "editable", "unknown", "unknown"};
        for (int i = 0; i < types.length; i++) assertEquals("" + types[i], want[i], WaslNativeBridge.classifyInputType(types[i]));
    }
}
