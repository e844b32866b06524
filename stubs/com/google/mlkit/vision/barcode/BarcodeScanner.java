/* Stand-in for ML Kit's BarcodeScanner: process(image) returns a task, close() frees it. */
package com.google.mlkit.vision.barcode;

import com.google.mlkit.vision.common.InputImage;

public interface BarcodeScanner {
    d4.j_2 process(InputImage image);

    void close();
}
