/*
 * Implements Function1 as one switch on kind: first and second are fixed at construction, and the
 * argument to invoke varies per branch. Several kinds turn a completion cause into an outcome,
 * where a null Throwable means success, a CancellationException means cancellation and anything
 * else means failure. Kinds 7 and 8 read and write clipboard image bytes under a
 * CancellationSignal. Reading stops at 8 MiB, and writing saves a cache file exposed through a
 * content Uri. Checked exceptions from file work leave invoke unchanged through rethrowUnchecked.
 */
package app.vision;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.CancellationSignal;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import app.channel.ClipboardHelper;
import app.channel.ClipboardImage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Job;

import p.c2_2;

import z.w1_2;

public final class ResultMapper implements Function1 {
    /**
     * Chooses the branch in invoke and fixes the runtime types of first, second and the argument; a
     * mismatch fails with ClassCastException.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public ResultMapper(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            switch (this.kind) {
                case 0:
                    Deferred deferred = (Deferred) this.first;
                    CompletableDeferred completable = (CompletableDeferred) this.second;
                    Throwable cause = (Throwable) obj;
                    // These getClass calls only make a null first or second fail early with
                    // NullPointerException.
                    deferred.getClass();
                    completable.getClass();
                    // A null cause completes with deferred.getCompleted(); a CancellationException
                    // cancels, and any other Throwable completes exceptionally.
                    if (cause != null) {
                        if (cause instanceof CancellationException) {
                            completable.cancel((CancellationException) cause);
                        } else {
                            completable.completeExceptionally(cause);
                        }
                    } else {
                        completable.complete(deferred.getCompleted());
                    }
                    return Unit.INSTANCE;
                case 1:
                    CallbackToFutureAdapter.Completer completer = (CallbackToFutureAdapter.Completer) this.first;
                    Deferred job = (CompletableDeferred) this.second;
                    Throwable jobCause = (Throwable) obj;
                    // Cancellation calls setCancelled, another Throwable calls setException, and
                    // success passes job.getCompleted() to set.
                    if (jobCause != null) {
                        if (jobCause instanceof CancellationException) {
                            completer.setCancelled();
                        } else {
                            completer.setException(jobCause);
                        }
                    } else {
                        completer.set(job.getCompleted());
                    }
                    return Unit.INSTANCE;
                case 2:
                    l.g_2 owner = (l.g_2) this.first;
                    l.f_2 item = (l.f_2) this.second;
                    // The cause is ignored; item is handed to owner.b.d whatever happened.
                    owner.b.d(item);
                    return Unit.INSTANCE;
                case 3:
                    HashMap hashMap = (HashMap) this.first;
                    f0.e0_2 config = (f0.e0_2) this.second;
                    w1_2 useCase = (w1_2) obj;
                    useCase.getClass();
                    // A use case missing from the map reaches a1.e_2.n with "Required value was
                    // null."; if that returns, invoke yields null.
                    l0.e_2 entry = (l0.e_2) hashMap.get(useCase);
                    Object merged = null;
                    if (entry != null) {
                        merged = useCase.o(config, entry.a, entry.b);
                        merged.getClass();
                    } else {
                        a1.e_2.n("Required value was null.");
                    }
                    return merged;
                case 4:
                    List list = (List) this.first;
                    p.w0_2 pending = (p.w0_2) this.second;
                    Throwable failure = (Throwable) obj;
                    // One failure fails every entry in the list; otherwise each entry is completed
                    // with Unit.
                    if (failure != null) {
                        Iterator it = list.iterator();
                        while (it.hasNext()) {
                            ((CompletableDeferred) it.next()).completeExceptionally(failure);
                        }
                    } else {
                        Unit unit = Unit.INSTANCE;
                        Iterator it2 = list.iterator();
                        while (it2.hasNext()) {
                            ((CompletableDeferred) it2.next()).complete(unit);
                        }
                    }
                    // Entries leave pending.f only after they are completed, under lock pending.d.
                    synchronized (pending.d) {
                        pending.f.removeAll(list);
                    }
                    return Unit.INSTANCE;
                case 5:
                    c2_2 session = (c2_2) this.first;
                    Job removedJob = (Job) this.second;
                    // Only removes removedJob from session.w under session.k; the cause does not
                    // matter.
                    synchronized (session.k) {
                        session.w.remove(removedJob);
                    }
                    return Unit.INSTANCE;
                case 6:
                    r6.d dispatcher = (r6.d) this.first;
                    com.cloudwebrtc.webrtc.audio.a_2 callback = (com.cloudwebrtc.webrtc.audio.a_2) this.second;
                    // Removes the callback from dispatcher.U via removeCallbacks, whatever the
                    // cause.
                    dispatcher.U.removeCallbacks(callback);
                    return Unit.INSTANCE;
                case 7:
                    ContentResolver contentResolver = (ContentResolver) this.first;
                    Uri uri = (Uri) this.second;
                    CancellationSignal cancellationSignal = (CancellationSignal) obj;
                    cancellationSignal.getClass();
                    contentResolver.getClass();
                    // A null descriptor, or one reporting more than 8388608 bytes, yields null
                    // without any reading.
                    AssetFileDescriptor openAssetFileDescriptor = contentResolver.openAssetFileDescriptor(uri, "r", cancellationSignal);
                    if (openAssetFileDescriptor != null) {
                        try {
                            // Content larger than 8 MiB is not read.
                            if (openAssetFileDescriptor.getLength() <= 8388608) {
                                FileInputStream fileInputStream = (FileInputStream) openAssetFileDescriptor.createInputStream();
                                try {
                                    // Reads in 16384-byte chunks and checks the signal before each
                                    // read, so cancellation surfaces as the exception thrown by
                                    // throwIfCanceled.
                                    byte[] buffer = new byte[16384];
                                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                                    while (true) {
                                        cancellationSignal.throwIfCanceled();
                                        int read = fileInputStream.read(buffer);
                                        if (read >= 0) {
                                            // The cap is also checked per chunk, which covers an
                                            // unknown or wrong declared length. With 8388000 bytes
                                            // held, a 1000-byte read makes 8389000, and the read
                                            // ends with null.
                                            if (byteArrayOutputStream.size() + read > 8388608) {
                                                break;
                                            } else {
                                                byteArrayOutputStream.write(buffer, 0, read);
                                            }
                                        } else {
                                            // At end of stream both handles are closed before the
                                            // bytes are checked, and only data that
                                            // ClipboardHelper.isSupportedImage accepts is
                                            // returned.
                                            byte[] byteArray = byteArrayOutputStream.toByteArray();
                                            fileInputStream.close();
                                            openAssetFileDescriptor.close();
                                            if (ClipboardHelper.isSupportedImage(byteArray)) {
                                                return byteArray;
                                            }
                                            return null;
                                        }
                                    }
                                    fileInputStream.close();
                                    openAssetFileDescriptor.close();
                                    return null;
                                } catch (Throwable streamError) {
                                    CloseableKt.closeFinally(fileInputStream, streamError);
                                    throw streamError;
                                }
                            }
                        } catch (Throwable descriptorError) {
                            CloseableKt.closeFinally(openAssetFileDescriptor, descriptorError);
                            throw descriptorError;
                        }
                        // Reached when the declared length exceeds the cap; the descriptor is
                        // closed and null is returned.
                        openAssetFileDescriptor.close();
                    }
                    return null;
                case 8:
                    byte[] imageBytes = (byte[]) this.first;
                    Context context = (Context) this.second;
                    CancellationSignal writeSignal = (CancellationSignal) obj;
                    writeSignal.getClass();
                    // Unsupported bytes or an already cancelled signal yield null before any file
                    // is touched.
                    if (!ClipboardHelper.isSupportedImage(imageBytes) || writeSignal.isCanceled()) {
                        return null;
                    }
                    context.getClass();
                    // Files go into a session_clipboard folder under the cache dir. If that folder
                    // is not a directory and cannot be created, the result is null.
                    File file = new File(context.getCacheDir(), "session_clipboard");
                    if (!file.isDirectory() && !file.mkdirs()) {
                        return null;
                    }
                    // A random UUID name keeps each write separate from earlier ones.
                    File file2 = new File(file, UUID.randomUUID() + ".png");
                    try {
                        FileOutputStream fileOutputStream = new FileOutputStream(file2);
                        try {
                            fileOutputStream.write(imageBytes);
                            fileOutputStream.close();
                            // The Uri comes from c1.b_2.d with the authority packageName plus
                            // ".clipboard"; the returned ClipboardImage holds both the file and
                            // that Uri.
                            Uri contentUri = c1.b_2.d(context, context.getPackageName() + ".clipboard", file2);
                            contentUri.getClass();
                            return new ClipboardImage(file2, contentUri);
                        } catch (Throwable writeError) {
                            CloseableKt.closeFinally(fileOutputStream, writeError);
                            throw writeError;
                        }
                    } catch (Exception e) {
                        // Any exception after the file name is chosen deletes file2 before
                        // rethrowing.
                        file2.delete();
                        throw e;
                    }
                default:
                    Function1 resultCallback = (Function1) this.first;
                    // A non-null q on the scanner overrides the argument with 2; otherwise the
                    // argument must be an Integer.
                    if (((w4.v_2) this.second).q != null) {
                        obj = 2;
                    }
                    resultCallback.invoke(((Integer) obj).intValue());
                    return Unit.INSTANCE;
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    // Throws a checked exception without declaring it.
    private static <E extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
