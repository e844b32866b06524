/* Stand-in for the scanner plugin's camera scanner: settings and hooks TaskDispatcher.analyze uses. */
package w4;

import android.graphics.Bitmap;
import android.media.Image;

import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.common.InputImage;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.internal.Ref;

public class v_2 {
    // Turns a media Image and its rotation into an InputImage.
    public interface Converter {
        Object e(Image image, int rotationDegrees);
    }

    public x4.c_2 u = x4.c_2.NORMAL;
    public x_2 d;
    public m_2 onResult;
    public boolean n;
    public long v;
    public boolean t;
    public Converter g = InputImage::fromMediaImage;
    public BarcodeScanner l;
    public v0.b_2 i;
    public Object q;

    // Closes the frame once, recycling the bitmap kept in bitmapRef.element if there is one.
    public static void a(AtomicBoolean closed, Ref.ObjectRef bitmapRef, z.n1_2 proxy) {
        if (!closed.compareAndSet(false, true)) return;
        Bitmap bitmap = (Bitmap) bitmapRef.element;
        if (bitmap != null) bitmap.recycle();
        proxy.close();
    }
}
