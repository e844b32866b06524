/*
 * Plays the camera and scanner hosts for TaskDispatcher.analyze: one frame goes in, the "scanner"
 * completes its barcode task, and the result that reaches the callback is printed.
 */
package app.vision;

import static org.robolectric.Shadows.shadowOf;

import android.media.Image;
import android.os.Looper;

import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.common.InputImage;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScanExample {

    @Test
    public void run() {
        d4.p_2 task = new d4.p_2();
        w4.v_2 scanner = new w4.v_2();
        scanner.onResult = result -> System.out.println("callback: " + result);
        scanner.d = message -> System.out.println("error: " + message);
        // This scanner returns the same task for every frame, so the test itself decides when the
        // scan finishes by completing that task.
        scanner.l = new BarcodeScanner() {
            public d4.j_2 process(InputImage image) {
                System.out.println("scanner: frame " + image.mediaImage.getWidth() + "x"
                        + image.mediaImage.getHeight() + ", rotation " + image.rotationDegrees);
                return task;
            }
            public void close() {}
        };
        // The stub Image returns null planes and carries only a format and a size, so it suits
        // only code that reads those values.
        Image image = new Image() {
            public int getFormat() { return 35; } public int getWidth() { return 640; } public int getHeight() { return 480; }
            public long getTimestamp() { return 0; } public int getTransform() { return 0; } public int getScalingMode() { return 0; }
            public Plane[] getPlanes() { return null; } public void close() {}
        };
        // The 640 and 480 passed here match the stub image's getWidth and getHeight.
        z.n1_2 frame = new z.n1_2(() -> 90, new z.n1_2.Source() {
            public Image n() { return image; }
            public void close() { System.out.println("camera: frame closed"); }
        }, 640, 480);
        new TaskDispatcher(8, scanner).analyze(frame);
        // The task is completed after analyze has returned, the same way an asynchronous scanner
        // would finish later.
        task.complete(List.of("WASL-1234"));
        // Idling the main looper runs any work posted to it. Without this, output produced on the
        // main thread may never appear before the test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
