/*
 * Packs many small callbacks into one class: kind picks the branch, and target holds the single
 * object each branch casts and acts on. In attachCompleter, the default branch tears down the
 * repository and wraps a kind 2 instance in CallbackToFutureAdapter.getFuture, and that kind 2
 * branch of attachCompleter stores a completer on the same repository. analyze turns a frame into
 * an InputImage and submits it to an ML Kit BarcodeScanner. It registers a kind 7 instance so that
 * the task's success reaches c, which forwards to w4.n_2. b feeds image readers either into a
 * three-frame buffer or into a b1_2 processor, and t unpacks a JSON reply.
 */
package app.vision;

import android.graphics.Bitmap;
import android.media.Image;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.ZoomSuggestionOptions;
import com.google.mlkit.vision.common.InputImage;

import f0.i1_2;
import f0.j1_2;

import java.util.Collection;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

import kotlinx.coroutines.Job;

import org.json.JSONException;
import org.json.JSONObject;

import y3.ba;
import y3.d1_2;
import y3.rc;
import y3.wc;

import z.b1_2;
import z.k1_2;
import z.n1_2;

public final class TaskDispatcher implements CallbackToFutureAdapter.Resolver, i1_2, l5.c_2, k0.a_2, h.a_2, d4.g_2, d4.f_2, d4.e_2, ZoomSuggestionOptions.ZoomCallback {
    /**
     * Selects the branch only in attachCompleter, c, b and analyze. apply, apply_2, onFailure,
     * setZoom, onComplete and t ignore it and cast target directly, so target must match the interface a
     * caller uses.
     */
    public final int kind;
    public final Object target;

    public TaskDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Returns a label string after arranging for the completer to be finished later; the branches
     * differ in who ends up holding the completer.
     */
    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        switch (this.kind) {
            // Hands the completer to target.invokeOnCompletion, wrapped in z_2 of kind 0; nothing
            // here completes it directly.
            case 0:
                ((Job) this.target).invokeOnCompletion(new z_2(0, completer));
                return "Job.asListenableFuture";
            case 2:
                // Only records the completer in repository.e, under the same repository.a lock
                // that the default branch holds when it reads and writes repository.d.
                f0.p0_2 repository = (f0.p0_2) this.target;
                synchronized (repository.a) {
                    repository.e = completer;
                }
                return "CameraRepository-deinit";
            default:
                z.v_2 cameraX = (z.v_2) this.target;
                // Runs cameraX.n.f() first, then resets the holder in o only when o.a() is true,
                // so o.getValue() is never reached otherwise.
                cameraX.n.f();
                if (cameraX.o.a()) {
                    k1_2 listenerHolder = (k1_2) cameraX.o.getValue();
                    synchronized (listenerHolder.a) {
                        listenerHolder.b.disable();
                        listenerHolder.c.clear();
                        listenerHolder.d = -1;
                    }
                }
                f0.p0_2 cameraRepository = cameraX.a;
                ListenableFuture deinitFuture;
                synchronized (cameraRepository.a) {
                    // The whole decision runs under lock a, so in the non-empty case concurrent
                    // callers either see the cached future in d or create it exactly once.
                    boolean isEmpty = cameraRepository.b.isEmpty();
                    deinitFuture = cameraRepository.d;
                    if (isEmpty) {
                        if (deinitFuture == null) {
                            // With no cameras and no earlier future, k0.h_2.U is used and nothing
                            // is stored in d, so a later call starts from the same check.
                            deinitFuture = k0.h_2.U;
                        }
                    } else {
                        if (deinitFuture == null) {
                            // Built once and cached in d so that repeated shutdowns share one
                            // future; the kind 2 instance is the one that stores its completer on
                            // the repository.
                            deinitFuture = CallbackToFutureAdapter.getFuture(new TaskDispatcher(2, cameraRepository));
                            cameraRepository.d = deinitFuture;
                        }
                        // Cameras move from b into c before their release starts, and b is cleared
                        // only after every release callback (a_2 of kind 7 on d1_2.a()) is
                        // registered.
                        cameraRepository.c.addAll(cameraRepository.b.values());
                        for (f0.g0_2 camera : (Collection<f0.g0_2>) cameraRepository.b.values()) {
                            camera.release().addListener(new com.cloudwebrtc.webrtc.audio.a_2(7, cameraRepository, camera), d1_2.a());
                        }
                        cameraRepository.b.clear();
                    }
                }
                // Registered outside the repository lock; w4.f_2 of kind 7 receives cameraX and
                // the outer completer and runs on cameraX.d_2 once the future finishes.
                deinitFuture.addListener(new w4.f_2(7, cameraX, completer), cameraX.d_2);
                return "CameraX shutdownInternal";
        }
    }

    /**
     * Casts target to z_2 and returns invoke's result as a ListenableFuture; a result of another
     * type fails here with ClassCastException.
     */
    @Override
    public ListenableFuture apply(Object input) {
        return (ListenableFuture) ((z_2) this.target).invoke(input);
    }

    /**
     * Same delegation for a0_2, with the result cast to Void, so only null can pass.
     */
    @Override
    public Object apply_2(Object input) {
        return (Void) ((a0_2) this.target).invoke(input);
    }

    /**
     * Falls back to toString when there is no localized message, so callback.invoke always gets a
     * non-null string; e.g. new IllegalStateException() yields "java.lang.IllegalStateException".
     */
    @Override
    public void onFailure(Exception e) {
        Function1 callback = (Function1) this.target;
        String localizedMessage = e.getLocalizedMessage();
        callback.invoke(localizedMessage == null ? e.toString() : localizedMessage);
    }

    /**
     * Kind 7 is the success listener that analyze builds around w4.n_2; every other kind assumes
     * target is a w4.m_2.
     */
    @Override
    public void c(Object result) {
        switch (this.kind) {
            case 7:
                ((w4.n_2) this.target).f(result);
                return;
            default:
                ((w4.m_2) this.target).f(result);
                return;
        }
    }

    @Override
    public void b(j1_2 reader) {
        try {
            switch (this.kind) {
                case 3:
                    y0_2 zslControl = (y0_2) this.target;
                    try {
                        // Takes only the newest frame. acquireLatestImage can throw
                        // IllegalStateException, which is logged below and not propagated.
                        z.y0_2 image = reader.acquireLatestImage();
                        if (image != null) {
                            a1.i_2 ringBuffer = zslControl.c;
                            z.s0_2 imageInfo = image.h();
                            Object evicted = null;
                            f0.x_2 captureResult;
                            // Capture metadata exists only when the image info is an l0.b_2;
                            // anything else counts as unusable and the frame is closed.
                            if (imageInfo instanceof l0.b_2) {
                                captureResult = ((l0.b_2) imageInfo).a;
                            } else {
                                captureResult = null;
                            }
                            // Only frames with settled focus, exposure and white balance are buffered.
                            if (captureResult == null || (captureResult.g() != f0.u_2.LOCKED_FOCUSED && captureResult.g() != f0.u_2.PASSIVE_FOCUSED
                                    || (captureResult.e() != f0.t_2.CONVERGED || captureResult.f() != f0.v_2.CONVERGED))) {
                                ringBuffer.V.getClass();
                                // A rejected frame is closed at once so it is not left held.
                                image.close();
                            } else {
                                synchronized (ringBuffer.U) {
                                    // When three or more frames are already held, g() is called
                                    // before the new frame goes to the front, so the newest frame
                                    // is always first; e.g. a fourth accepted frame triggers g(),
                                    // and its result is closed below.
                                    if (ringBuffer.T.size() >= 3) {
                                        evicted = ringBuffer.g();
                                    }
                                    ringBuffer.T.addFirst(image);
                                }
                                // The evicted frame is closed after the lock is released, and only
                                // when V is set.
                                if (ringBuffer.V != null && evicted != null) {
                                    ((z.y0_2) evicted).close();
                                }
                            }
                        }
                    } catch (IllegalStateException e) {
                        // Logs under tag CXCP only if wc.e allows level 6 for that tag; the frame
                        // is then simply skipped.
                        if (wc.e(6, "CXCP")) {
                            Log.e("CXCP", "Failed to acquire latest image");
                        }
                    }
                    return;
                default:
                    // Increments U under lock S before d(reader) runs, so the count includes a
                    // call that is still in progress.
                    b1_2 processor = (b1_2) this.target;
                    synchronized (processor.S) {
                        processor.U++;
                    }
                    processor.d(reader);
                    return;
            }
        } catch (Throwable thrown) {
            // Any throwable, checked or not, leaves b unchanged through rethrowUnchecked.
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Returns false only when the scanner has no camera (w4.f0_2 is thrown and caught here). A
     * camera whose l() is null still yields true without changing the zoom.
     */
    @Override
    public boolean setZoom(float zoomRatio) {
        w4.z_2 plugin = (w4.z_2) this.target;
        try {
            w4.v_2 scanner = plugin.c0;
            v0.b_2 camera = scanner.i;
            if (camera == null) {
                throw new w4.f0_2();
            }
            f0.d0_2 cameraControl = camera.l();
            if (cameraControl != null) {
                ((f0.c_2) cameraControl).i(zoomRatio);
            }
            return true;
        } catch (w4.f0_2 e) {
            return false;
        }
    }

    public void analyze(n1_2 imageProxy) {
        switch (this.kind) {
            // Every path ends with imageProxy closed, either directly or through w4.v_2.a with the
            // shared closed flag and bitmapRef.
            case 8:
                z.s0_2 imageInfo = imageProxy.W;
                w4.v_2 scanner = (w4.v_2) this.target;
                Image image = imageProxy.T.n();
                // With no underlying Image there is nothing to scan, so the proxy is closed and
                // the frame dropped.
                if (image == null) {
                    imageProxy.close();
                } else {
                    x4.c_2 speed = scanner.u;
                    w4.x_2 errorCallback = scanner.d;
                    x4.c_2 normal = x4.c_2.NORMAL;
                    // In NORMAL speed, a set n means a frame was accepted recently, so this frame
                    // is dropped. The first accepted frame sets n and posts
                    // androidx.lifecycle.e0_2 of kind 26 on the main looper after scanner.v.
                    if (speed == normal && scanner.n) {
                        imageProxy.close();
                    } else {
                        if (speed == normal) {
                            scanner.n = true;
                            new Handler(Looper.getMainLooper())
                                    .postDelayed(new androidx.lifecycle.e0_2(26, scanner), scanner.v);
                        }
                        Ref.ObjectRef bitmapRef = new Ref.ObjectRef();
                        AtomicBoolean closed = new AtomicBoolean(false);
                        InputImage inputImage;
                        try {
                            // With t set, the frame goes through a Bitmap: ba.a converts the
                            // proxy, rc.a derives the bitmap kept in bitmapRef.element, and the
                            // intermediate bitmap is recycled even if rc.a throws. imageInfo.d()
                            // supplies the rotation degrees.
                            if (scanner.t) {
                                Bitmap bitmap = ba.a(imageProxy);
                                try {
                                    bitmapRef.element = rc.a(bitmap);
                                } finally {
                                    bitmap.recycle();
                                }
                                inputImage = InputImage.fromBitmap((Bitmap) bitmapRef.element, imageInfo.d());
                            } else {
                                inputImage = (InputImage) scanner.g.e(image, imageInfo.d());
                            }
                        } catch (Exception e) {
                            w4.v_2.a(closed, bitmapRef, imageProxy);
                            String localizedMessage = e.getLocalizedMessage();
                            errorCallback.f(localizedMessage == null ? e.toString() : localizedMessage);
                            return;
                        }
                        BarcodeScanner barcodeScanner = scanner.l;
                        // Without a scanner the frame is only cleaned up; no error is reported.
                        if (barcodeScanner == null) {
                            w4.v_2.a(closed, bitmapRef, imageProxy);
                        } else {
                            try {
                                // All three listeners share closed and bitmapRef and run on
                                // d4.l_2.a. Success reaches c through a kind 7 instance, failure
                                // goes to w4.o_2, and completion always calls w4.v_2.a.
                                d4.j_2 task = barcodeScanner.process(inputImage);
                                w4.n_2 onBarcodes = new w4.n_2(scanner, imageProxy, inputImage, closed, bitmapRef);
                                TaskDispatcher successListener = new TaskDispatcher(7, onBarcodes);
                                j0.f_2 executor = d4.l_2.a;
                                task.d(executor, successListener);
                                task.c(executor, new w4.o_2(scanner, closed, bitmapRef, imageProxy));
                                task.a(executor, () -> w4.v_2.a(closed, bitmapRef, imageProxy));
                            } catch (Exception e) {
                                w4.v_2.a(closed, bitmapRef, imageProxy);
                                String localizedMessage = e.getLocalizedMessage();
                                errorCallback.f(localizedMessage == null ? e.toString() : localizedMessage);
                            }
                        }
                    }
                }
                return;
            default:
                ((TaskDispatcher) this.target).analyze(imageProxy);
                return;
        }
    }

    @Override
    public void onComplete(d4.j_2 task) {
        // Closes the scanner once the task completes, whatever its outcome.
        BarcodeScanner scanner = (BarcodeScanner) this.target;
        scanner.close();
    }

    @Override
    public void t(Object reply) {
        // Here target is another TaskDispatcher, and that instance's own target is the a5.k0_2
        // that receives the result.
        TaskDispatcher inner = (TaskDispatcher) this.target;
        boolean handled = false;
        // A null reply, or a missing or non-boolean "handled" key, leaves handled false, so c is
        // still called exactly once.
        if (reply != null) {
            try {
                handled = ((JSONObject) reply).getBoolean("handled");
            } catch (JSONException e) {
                Log.e("KeyEventChannel", "Unable to unpack JSON message: " + e);
            }
        }
        ((a5.k0_2) inner.target).c(handled);
    }

    // Throws a checked exception without declaring it.
    private static <E extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
