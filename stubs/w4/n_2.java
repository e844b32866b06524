/* Stand-in for the scanner plugin's success callback: f(result) hands the barcodes to scanner.onResult. */
package w4;

import com.google.mlkit.vision.common.InputImage;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.internal.Ref;

public final class n_2 {
    public final v_2 scanner;
    public final z.n1_2 proxy;
    public final InputImage inputImage;
    public final AtomicBoolean closed;
    public final Ref.ObjectRef bitmapRef;

    public n_2(v_2 scanner, z.n1_2 proxy, InputImage inputImage, AtomicBoolean closed, Ref.ObjectRef bitmapRef) {
        this.scanner = scanner;
        this.proxy = proxy;
        this.inputImage = inputImage;
        this.closed = closed;
        this.bitmapRef = bitmapRef;
    }

    public void f(Object result) {
        scanner.onResult.f(result);
    }
}
