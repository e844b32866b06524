/* Stand-in for ML Kit's InputImage: a Bitmap or a media Image with its rotation. */
package com.google.mlkit.vision.common;

import android.graphics.Bitmap;
import android.media.Image;

public class InputImage {
    public final Bitmap bitmap;
    public final Image mediaImage;
    public final int rotationDegrees;

    /**
     * Unlike ML Kit, this accepts any rotation, not only 0, 90, 180 or 270.
     */
    private InputImage(Bitmap bitmap, Image mediaImage, int rotationDegrees) {
        this.bitmap = bitmap;
        this.mediaImage = mediaImage;
        this.rotationDegrees = rotationDegrees;
    }

    public static InputImage fromBitmap(Bitmap bitmap, int rotationDegrees) {
        return new InputImage(bitmap, null, rotationDegrees);
    }

    public static InputImage fromMediaImage(Image image, int rotationDegrees) {
        return new InputImage(null, image, rotationDegrees);
    }
}
