/* Stand-in for the scanner plugin's failure listener: closes the frame and reports the message. */
package w4;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.internal.Ref;

public final class o_2 implements d4.f_2 {
    public final v_2 scanner;
    public final AtomicBoolean closed;
    public final Ref.ObjectRef bitmapRef;
    public final z.n1_2 proxy;

    public o_2(v_2 scanner, AtomicBoolean closed, Ref.ObjectRef bitmapRef, z.n1_2 proxy) {
        this.scanner = scanner;
        this.closed = closed;
        this.bitmapRef = bitmapRef;
        this.proxy = proxy;
    }

    @Override
    public void onFailure(Exception e) {
        v_2.a(closed, bitmapRef, proxy);
        String message = e.getLocalizedMessage();
        scanner.d.f(message == null ? e.toString() : message);
    }
}
