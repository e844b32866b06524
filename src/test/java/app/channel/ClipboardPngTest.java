/** Session clipboard PNG: write and read back from the start, refusals, background failures, cancel. */
package app.channel;

import static org.junit.Assert.*;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.net.Uri;
import app.testing.DartSide;
import java.io.File;
import java.nio.file.Files;
import java.util.*;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Drives the session clipboard's PNG path through the host channel as Dart would. The write test
 * checks the single file in the cache's session_clipboard folder, the content URI placed on the
 * system clipboard, and the bytes read back. Other tests feed altered bytes and sizes that must be
 * refused without touching the clipboard or creating the folder. They also make the background
 * file work fail through a symbolic link or an unserved URI, and cancel calls while their task is
 * still pending.
 */
@RunWith(RobolectricTestRunner.class)
public class ClipboardPngTest {
    /**
     * The PNG that the write path accepts; edit() derives the refused variants from it.
     */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");
    private static final String AUTH = "com.yamama.wasl_remote.clipboard";
    /**
     * Read arguments that ask only for image/png.
     */
    private static final Map<String, ?> READ = Map.of("formats", List.of("image/png"));
    private DartSide d;
    private ClipboardManager cm;
    private File dir;

    @Before
    public void setUp() {
        d = DartSide.start();
        cm = d.activity.getSystemService(ClipboardManager.class);
        dir = new File(d.activity.getCacheDir(), "session_clipboard");
    }

    private static Map<String, ?> png(byte[] b) {
        return Map.of("format", "image/png", "bytes", b);
    }

    /**
     * Clones PNG so each variant changes one byte and the shared constant stays intact.
     */
    private static byte[] edit(int at, int v) {
        byte[] b = PNG.clone();
        b[at] = (byte) v;
        return b;
    }

    @Test
    public void writesAndReadsPng() throws Exception {
        assertEquals(true, d.call("sessionClipboardWrite", png(PNG)));
        // A finished write leaves no pending task behind.
        assertNull(ClipboardHelper.pendingTask);
        File[] files = dir.listFiles();
        assertEquals(1, files.length);
        assertTrue(files[0].getName().endsWith(".png"));
        assertArrayEquals(PNG, Files.readAllBytes(files[0].toPath()));
        ClipData clip = cm.getPrimaryClip();
        assertTrue(clip.getDescription().hasMimeType("image/png"));
        Uri uri = clip.getItemAt(0).getUri();
        assertEquals("content", uri.getScheme());
        assertEquals(AUTH, uri.getAuthority());
        Map<?, ?> r = (Map<?, ?>) d.call("sessionClipboardRead", READ);
        assertEquals("image/png", r.get("format"));
        assertArrayEquals(PNG, (byte[]) r.get("bytes"));
    }

    @Test
    public void refusesWhatIsNotAPngOrTooBig() throws Exception {
        // Variants change one byte at offset 0, 15, 19, 23 or 16, and the list adds an empty array
        // and an array one byte over 8388608 (8 × 1024 × 1024).
        byte[][] bad = {edit(0, 0), edit(15, 'X'), edit(19, 0), edit(23, 0), edit(16, 0x80),
                new byte[0], Arrays.copyOf(PNG, 8388609)};
        for (byte[] b : bad) assertEquals(false, d.call("sessionClipboardWrite", png(b)));
        assertNull(cm.getPrimaryClip());
        // Refused writes must not even create the folder.
        assertFalse(dir.exists());
        // Exactly 8388608 bytes, the original followed by zero padding, is still accepted.
        assertEquals(true, d.call("sessionClipboardWrite", png(Arrays.copyOf(PNG, 8388608))));
        assertEquals(8388608, ((byte[]) ((Map<?, ?>) d.call("sessionClipboardRead", READ)).get("bytes")).length);
        // Appending one byte makes the stored file 8388609 bytes, past the limit, so the read
        // answers null.
        Files.write(dir.listFiles()[0].toPath(), new byte[1], java.nio.file.StandardOpenOption.APPEND);
        assertNull(d.call("sessionClipboardRead", READ));
    }

    @Test
    public void backgroundFailuresAnswerNullAndFalse() throws Exception {
        File out = new File(d.activity.getFilesDir(), "out");
        out.mkdirs();
        dir.getParentFile().mkdirs();
        // The folder is replaced by a link to another directory; the write must fail and nothing
        // may land in the link's target.
        Files.createSymbolicLink(dir.toPath(), out.toPath());
        assertEquals(false, d.call("sessionClipboardWrite", png(PNG)));
        assertEquals(0, out.list().length);
        // A clip pointing at a content URI that no provider serves makes the read fail and answer
        // null.
        cm.setPrimaryClip(new ClipData("", new String[]{"image/png"}, new ClipData.Item(Uri.parse("content://none/x.png"))));
        assertNull(d.call("sessionClipboardRead", READ));
    }

    /**
     * Starts a call without waiting, cancels it while ClipboardHelper.pendingTask is set, then
     * polls for up to five seconds for the late answer. a[0] starts as this, so a null answer can
     * be told apart from no answer.
     */
    private Object cancelInFlight(String method, Map<String, ?> args) {
        Object[] a = {this};
        d.messenger.handlers.get(DartSide.CHANNEL).onMethodCall(new l5.o_2(method, args), new k5.q_2() {
            public void success(Object v) { a[0] = v; }
            public void error(String c, String m, Object o) {}
            public void notImplemented() {}
        });
        o.g_2 task = ClipboardHelper.pendingTask;
        long n = ClipboardHelper.revision.count;
        assertNull(d.call("sessionClipboardCancel", null));
        // Cancel raises the revision by exactly one and cancels the pending task's signal.
        assertEquals(n + 1, ClipboardHelper.revision.count);
        assertTrue(task.signal.isCanceled());
        for (long end = System.currentTimeMillis() + 5000; a[0] == this && System.currentTimeMillis() < end; ) {
            DartSide.idle();
            Thread.yield();
        }
        return a[0];
    }

    @Test
    public void cancelAnswersInFlightCallsNullAndFalse() {
        assertEquals(false, cancelInFlight("sessionClipboardWrite", png(PNG)));
        assertNull(cm.getPrimaryClip());
        // A write after a cancel still succeeds, which gives the read below something to fetch
        // before it is cancelled.
        assertEquals(true, d.call("sessionClipboardWrite", png(PNG)));
        assertNull(cancelInFlight("sessionClipboardRead", READ));
    }
}
