/* TaskDispatcher as the camera, scanner and Flutter hosts call it, with the stand-ins in stubs/. */
package app.vision;

import static f0.u_2.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.media.Image;
import android.os.Looper;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.concurrent.futures.ResolvableFuture;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.common.InputImage;
import f0.t_2;
import f0.u_2;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.function.Consumer;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;
import kotlinx.coroutines.Job;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import w4.v_2;
import x4.c_2;

/**
 * Drives TaskDispatcher by building it from an integer and a target object, calling one entry
 * point, and checking what reaches the in-test collaborators. Most per-test state flows into the
 * out list. It collects scanner results, error messages and "closed" markers in the order they
 * happen. The scanner's process call records the InputImage and hands back a fresh d4.p_2, which a
 * test later completes or fails. Callbacks posted to the main looper reach out only after idle()
 * runs, so tests idle before asserting on order.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskDispatcherTest {
    /**
     * Ordered record of results and error text from v_2, plus "closed" each time a proxy's source
     * is closed; tests assert on the exact sequence.
     */
    final List<Object> out = new ArrayList<>();
    /**
     * Incremented only by scan.close, so it counts how many times a dispatcher closed the scanner.
     */
    int closes;
    d4.p_2 task;
    InputImage in;
    /**
     * process stores its argument in in and replaces task with a new d4.p_2, so task is always the
     * latest one started; analyzeBranches relies on task staying unchanged when a frame is not
     * scanned.
     */
    final BarcodeScanner scan = new BarcodeScanner() {
        public d4.j_2 process(InputImage i) { in = i; return task = new d4.p_2(); }
        public void close() { closes++; }
    };

    /**
     * Counts its own close calls so a test can check that a frame was released exactly once; h()
     * returns the z.s0_2 given at construction.
     */
    static class Frame implements z.y0_2 {
        final z.s0_2 i; int closed;
        Frame(z.s0_2 i) { this.i = i; }
        public z.s0_2 h() { return i; }
        public void close() { closed++; }
    }

    /**
     * The f0.x_2 carries the given u_2 value, CONVERGED or SEARCHING for ae, and CONVERGED or
     * METERING for awb; readerBranches flips one of these at a time to see which frames are
     * dropped.
     */
    static Frame frame(u_2 af, boolean ae, boolean awb) {
        return new Frame(new l0.b_2(new f0.x_2(af, ae ? t_2.CONVERGED : t_2.SEARCHING, awb ? f0.v_2.CONVERGED : f0.v_2.METERING), 0));
    }

    /**
     * A 4 by 4 Image with no planes; the width of 4 is what analyzeBranches later reads back as
     * the bitmap width.
     */
    static Image image() {
        return new Image() {
            public int getFormat() { return 0; } public int getWidth() { return 4; } public int getHeight() { return 4; }
            public long getTimestamp() { return 0; } public int getTransform() { return 0; } public int getScalingMode() { return 0; }
            public Plane[] getPlanes() { return null; } public void close() {}
        };
    }

    /**
     * Rotation is always 90 here, and closing the source appends "closed" to out, which is how
     * tests observe when a frame is released.
     */
    z.n1_2 proxy(Image img) {
        return new z.n1_2(() -> 90, new z.n1_2.Source() {
            public Image n() { return img; }
            public void close() { out.add("closed"); }
        }, 4, 3);
    }

    /**
     * Shared scanner host: onResult and d both append to out and l is the recording scanner, so
     * results and failures land in one ordered list.
     */
    final v_2 s = new v_2();
    {
        s.onResult = out::add;
        s.d = out::add;
        s.l = scan;
    }

    /**
     * Robolectric's paused main looper holds posted callbacks until this runs them.
     */
    static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    // The future whose completer the dispatcher gets, checking the label it answers.
    static ListenableFuture resolve(TaskDispatcher d, String label) {
        // attachCompleter runs synchronously inside getFuture, so a wrong label fails the test
        // before the future is returned; the returned label only tags the future.
        return CallbackToFutureAdapter.getFuture(c -> {
            assertEquals(label, d.attachCompleter(c));
            return label;
        });
    }

    /**
     * The CompletableDeferred has no parent and starts unfinished; the future must stay pending
     * until end settles the job, and the settled future is returned for inspection.
     */
    static ListenableFuture viaJob(Consumer<CompletableDeferred> end) {
        CompletableDeferred job = CompletableDeferredKt.CompletableDeferred((Job) null);
        ListenableFuture f = resolve(new TaskDispatcher(0, job), "Job.asListenableFuture");
        assertFalse(f.isDone());
        end.accept(job);
        assertTrue(f.isDone());
        return f;
    }

    /**
     * Two cameras register release futures under ids 0 and 1. After selector 1 runs, the Runnable
     * has fired once and both entries have moved from b to c. Neither the deinit future nor the
     * dispatcher's future finishes until the last release is set, after which d is cleared.
     */
    @Test
    public void shutdownReleasesCamerasThenCompletes() {
        z.v_2 cx = new z.v_2(() -> out.add("n"), Runnable::run);
        ResolvableFuture r0 = ResolvableFuture.create(), r1 = ResolvableFuture.create();
        cx.a.b.put("0", () -> r0);
        cx.a.b.put("1", () -> r1);
        ListenableFuture done = resolve(new TaskDispatcher(1, cx), "CameraX shutdownInternal");
        ListenableFuture deinit = cx.a.d;
        assertTrue(out.size() == 1 && cx.a.b.isEmpty() && cx.a.c.size() == 2);
        r0.set(null);
        assertFalse(deinit.isDone() || done.isDone());
        r1.set(null);
        assertTrue(deinit.isDone() && done.isDone() && cx.a.d == null);
    }

    /**
     * Covers the three ways a Job can end: value, cancellation, and exception, whose cause must
     * arrive unwrapped inside ExecutionException. It also checks that the repository deinit
     * finishes when e is set, and that a z.v_2 with no cameras completes at once.
     */
    @Test
    public void futureBranches() {
        assertFalse(viaJob(j -> j.complete(5)).isCancelled());
        assertTrue(viaJob(j -> j.cancel(new CancellationException())).isCancelled());
        Exception e = new Exception();
        assertSame(e, assertThrows(ExecutionException.class, viaJob(j -> j.completeExceptionally(e))::get).getCause());
        f0.p0_2 repo = new f0.p0_2();
        ListenableFuture deinit = resolve(new TaskDispatcher(2, repo), "CameraRepository-deinit");
        repo.e.set(null);
        assertTrue(deinit.isDone());
        z.v_2 cx = new z.v_2(() -> {}, Runnable::run);
        ListenableFuture done = resolve(new TaskDispatcher(1, cx), "CameraX shutdownInternal");
        assertTrue(done.isDone() && cx.a.d == null);
    }

    @Test
    public void applyToVoid() {
        assertNull(new TaskDispatcher(0, new a0_2()).apply_2("x"));
    }

    /**
     * Four settled frames are fed in order and only the newest three stay, newest first (f3, f2,
     * f1); just the evicted f0 is closed.
     */
    @Test
    public void keepsNewestThreeSettledFrames() {
        y0_2 zsl = new y0_2();
        Frame[] f = new Frame[4];
        for (int i = 0; i < 4; i++) {
            Frame x = f[i] = frame(LOCKED_FOCUSED, true, true);
            new TaskDispatcher(3, zsl).b(() -> x);
        }
        assertEquals(List.of(f[3], f[2], f[1]), new ArrayList<>(zsl.c.T));
        assertEquals(List.of(1, 0, 0, 0), List.of(f[0].closed, f[1].closed, f[2].closed, f[3].closed));
    }

    /**
     * Only the PASSIVE_FOCUSED frame with both flags true is kept, and a null supplier is ignored.
     * A frame whose info is a bare lambda, SCANNING focus, unconverged exposure or metering white
     * balance is each closed once and dropped. A throwing supplier is logged under CXCP instead of
     * propagating, and selector 4 hands the frame to z.b1_2 once.
     */
    @Test
    public void readerBranches() {
        y0_2 zsl = new y0_2();
        TaskDispatcher d = new TaskDispatcher(3, zsl);
        Frame p = frame(PASSIVE_FOCUSED, true, true);
        d.b(() -> p);
        d.b(() -> null);
        for (Frame x : new Frame[] {new Frame(() -> 0), frame(SCANNING, true, true), frame(LOCKED_FOCUSED, false, true),
                frame(LOCKED_FOCUSED, true, false)}) {
            d.b(() -> x);
            assertEquals(1, x.closed);
        }
        d.b(() -> { throw new IllegalStateException(); });
        assertEquals("Failed to acquire latest image", ShadowLog.getLogsForTag("CXCP").get(0).msg);
        assertEquals(List.of(p), new ArrayList<>(zsl.c.T));
        z.b1_2 proc = new z.b1_2();
        new TaskDispatcher(4, proc).b(() -> p);
        assertEquals(1, proc.U);
        assertEquals(List.of(p), proc.images);
    }

    /**
     * The media image and rotation 90 reach the scanner; the result is added before the frame is
     * closed, and only once the looper is idled.
     */
    @Test
    public void scansFrameToCallback() {
        Image img = image();
        new TaskDispatcher(8, s).analyze(proxy(img));
        assertSame(img, in.mediaImage);
        assertEquals(90, in.rotationDegrees);
        task.complete("codes");
        idle();
        assertEquals(List.of("codes", "closed"), out);
    }

    /**
     * Traced through out: a proxy with a null image is closed at once, and a second frame arriving
     * while the first task is pending is closed without a new scan. Failing the first task closes
     * its frame and then reports "bad". With u UNRESTRICTED and t set, the image goes in as a
     * 4-wide bitmap that is recycled after the task completes. With t off, a throwing converter g
     * closes the frame and reports "conv".
     */
    @Test
    public void analyzeBranches() {
        TaskDispatcher d = new TaskDispatcher(1, new TaskDispatcher(8, s));
        d.analyze(proxy(null));
        assertEquals(List.of("closed"), out);
        d.analyze(proxy(image()));
        d4.p_2 first = task;
        d.analyze(proxy(image()));
        assertSame(first, task);
        idle();
        assertFalse(s.n);
        first.fail(new Exception("bad"));
        idle();
        assertEquals(List.of("closed", "closed", "closed", "bad"), out);
        s.u = c_2.UNRESTRICTED;
        s.t = true;
        d.analyze(proxy(image()));
        assertEquals(4, in.bitmap.getWidth());
        assertFalse(s.n);
        task.complete("c");
        idle();
        assertTrue(in.bitmap.isRecycled());
        out.clear();
        s.t = false;
        s.g = (i, r) -> { throw new IllegalStateException("conv"); };
        d.analyze(proxy(image()));
        assertEquals(List.of("closed", "conv"), out);
    }

    /**
     * onFailure passes the exception's message to the Function1, or the class name when the
     * message is null.
     */
    @Test
    public void reportsFailureMessage() {
        TaskDispatcher d = new TaskDispatcher(0, (Function1) out::add);
        d.onFailure(new Exception("m"));
        d.onFailure(new IllegalStateException());
        assertEquals(List.of("m", "java.lang.IllegalStateException"), out);
    }

    /**
     * onComplete with selector 0 closes its BarcodeScanner target once.
     */
    @Test
    public void completeClosesScanner() {
        new TaskDispatcher(0, scan).onComplete(new d4.p_2());
        assertEquals(1, closes);
    }

    /**
     * setZoom goes through w4.z_2 to s.i: it applies 2.5 to f0.c_2 and returns true while i is
     * set, and returns false once i is null.
     */
    @Test
    public void setsZoom() {
        f0.c_2 ctl = new f0.c_2();
        s.i = new v0.b_2(ctl);
        TaskDispatcher d = new TaskDispatcher(0, new w4.z_2(s));
        assertTrue(d.setZoom(2.5f));
        assertEquals(2.5f, ctl.zoomRatio, 0);
        s.i = null;
        assertFalse(d.setZoom(3f));
    }

    /**
     * Only a JSONObject whose handled is Boolean true sets k.handled; null, a non-boolean value or
     * a missing key clear it, so handled is reset to true before each case.
     */
    @Test
    public void unpacksKeyReply() throws Exception {
        a5.k0_2 k = new a5.k0_2();
        TaskDispatcher d = new TaskDispatcher(0, new TaskDispatcher(0, k));
        d.t(new JSONObject().put("handled", true));
        assertTrue(k.handled);
        for (Object r : new Object[] {null, new JSONObject().put("handled", "x"), new JSONObject()}) {
            k.handled = true;
            d.t(r);
            assertFalse(k.handled);
        }
    }
}
