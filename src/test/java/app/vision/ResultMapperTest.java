/* ResultMapper kinds 0-6 and default as completion callbacks called with invoke(cause). */
package app.vision;

import static org.junit.Assert.*;

import android.os.Handler;
import android.os.Looper;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.*;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;
import kotlinx.coroutines.Job;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/**
 * Checks each kind of ResultMapper, a callback whose behaviour is chosen by its first constructor
 * argument and which is run with a completion cause or another argument. kind0 and kind1 attach
 * the mapper to a CompletableDeferred and check that a result, a cancellation or a failure reaches
 * another deferred or a CallbackToFutureAdapter completer. The other kinds are checked by their
 * effects on the objects passed in: handing back an item, merging a map entry, finishing and
 * dropping pending deferreds, removing a job or a posted Handler callback, and passing the
 * argument through.
 */
@RunWith(RobolectricTestRunner.class)
public class ResultMapperTest {
    static final Throwable BOOM = new RuntimeException("boom");
    static final CancellationException CANCEL = new CancellationException();

    /**
     * A deferred with no parent job, so completing it affects nothing else.
     */
    static CompletableDeferred deferred() {
        return CompletableDeferredKt.CompletableDeferred((Job) null);
    }

    static void end(CompletableDeferred job, Throwable cause) {
        if (cause == null) job.complete("v"); else job.completeExceptionally(cause);
    }

    /**
     * Kind 0 copies the source's outcome into out. The source is completed right after the handler
     * is attached, so out must already be done.
     */
    static CompletableDeferred kind0(Throwable cause) {
        CompletableDeferred deferred = deferred(), out = deferred();
        deferred.invokeOnCompletion(new ResultMapper(0, deferred, out));
        end(deferred, cause);
        assertTrue(out.isCompleted());
        return out;
    }

    @Test public void kind0CompletesCancelsOrFails() {
        CompletableDeferred ok = kind0(null);
        assertEquals("v", ok.getCompleted());
        // A cancellation reaches out as some CancellationException, not necessarily the same
        // object, while a failure keeps the same Throwable.
        assertTrue(kind0(CANCEL).getCompletionExceptionOrNull() instanceof CancellationException);
        assertSame(BOOM, kind0(BOOM).getCompletionExceptionOrNull());
    }

    static ListenableFuture kind1(Throwable cause) {
        CompletableDeferred job = deferred();
        ListenableFuture future = CallbackToFutureAdapter.getFuture(completer -> {
            job.invokeOnCompletion(new ResultMapper(1, completer, job));
            return "kind1";
        });
        end(job, cause);
        assertTrue(future.isDone());
        return future;
    }

    @Test public void kind1SetsTheCompleter() throws Exception {
        ListenableFuture ok = kind1(null);
        assertEquals("v", ok.get());
        assertFalse(ok.isCancelled());
        // A cancellation cancels the future rather than failing it, while BOOM fails it and
        // returns as the cause of the ExecutionException.
        assertTrue(kind1(CANCEL).isCancelled());
        ListenableFuture failed = kind1(BOOM);
        assertSame(BOOM, assertThrows(ExecutionException.class, failed::get).getCause());
        assertFalse(failed.isCancelled());
    }

    @Test public void kind2HandsTheItemBack() {
        l.g_2 owner = new l.g_2();
        l.f_2 item = new l.f_2();
        // Kind 2 ignores the cause, returns Unit and adds the item to owner.b.items.
        assertSame(Unit.INSTANCE, new ResultMapper(2, owner, item).invoke(BOOM));
        assertEquals(List.of(item), owner.b.items);
    }

    @Test public void kind3MergesTheFoundUseCaseOnly() {
        z.w1_2 found = new z.w1_2();
        HashMap<Object, Object> map = new HashMap<>();
        // Values from the first map win and the second fills in missing keys, so "k" takes "ext"
        // and "d" is added.
        map.put(found, new l0.e_2(Map.of("k", "ext", "e", 1), Map.of("k", "def", "d", 2)));
        ResultMapper mapper = new ResultMapper(3, map, new f0.e0_2());
        assertEquals(Map.of("k", "ext", "e", 1, "d", 2), mapper.invoke(found));
        // A key that is absent from the map throws IllegalStateException instead of merging.
        IllegalStateException e = assertThrows(IllegalStateException.class, () -> mapper.invoke(new z.w1_2()));
        assertEquals("Required value was null.", e.getMessage());
    }

    static p.w0_2 kind4(Throwable cause, List<CompletableDeferred> list, Object other) {
        p.w0_2 pending = new p.w0_2();
        pending.f.addAll(list);
        pending.f.add(other);
        // Kind 4 completes or fails each deferred in the list with the cause, then removes them
        // from pending.f, leaving only the other element.
        new ResultMapper(4, list, pending).invoke(cause);
        assertEquals(List.of(other), pending.f);
        return pending;
    }

    @Test public void kind4FailsOrCompletesAllThenDropsThem() {
        List<CompletableDeferred> failed = List.of(deferred(), deferred()), done = List.of(deferred(), deferred());
        kind4(BOOM, failed, "x");
        kind4(null, done, "y");
        for (CompletableDeferred d : failed) assertSame(BOOM, d.getCompletionExceptionOrNull());
        // Without a cause, each deferred completes with Unit.
        for (CompletableDeferred d : done) assertSame(Unit.INSTANCE, d.getCompleted());
    }

    @Test public void kind5RemovesTheJob() {
        p.c2_2 session = new p.c2_2();
        CompletableDeferred job = deferred();
        session.w.addAll(List.of("a", job));
        // Kind 5 removes the job from session.w and leaves the other entries.
        new ResultMapper(5, session, job).invoke(null);
        assertEquals(List.of("a"), session.w);
    }

    @Test public void kind6RemovesTheCallback() {
        Handler handler = new Handler(Looper.getMainLooper());
        com.cloudwebrtc.webrtc.audio.a_2 callback = new com.cloudwebrtc.webrtc.audio.a_2(0, null, null);
        handler.postDelayed(callback, 1000);
        assertTrue(handler.hasCallbacks(callback));
        // Kind 6 removes the callback from the handler held by r6.d, so the delayed post never
        // runs.
        new ResultMapper(6, new r6.d(handler), callback).invoke(CANCEL);
        assertFalse(handler.hasCallbacks(callback));
    }

    @Test public void defaultPassesTheArgumentOr2WhenScannerQIsSet() {
        List<Object> got = new ArrayList<>();
        w4.v_2 scanner = new w4.v_2();
        // Kind 9 takes the default branch: it passes the argument to the function, or 2 once
        // scanner.q is non-null.
        ResultMapper mapper = new ResultMapper(9, (Function1) got::add, scanner);
        mapper.invoke(7);
        scanner.q = new Object();
        mapper.invoke(7);
        assertEquals(List.of(7, 2), got);
    }
}
