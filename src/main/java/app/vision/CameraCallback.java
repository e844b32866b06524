/*
 * Declares callbacks for applying config, submitting captures, cancelling, enabling and toggling
 * flash.
 */
package app.vision;

import f0.b2_2;
import f0.h2;
import f0.z0_2;

public interface CameraCallback {

    void applyConfig(b2_2 params);

    boolean submitCapture(z0_2 request, h2 options);

    void cancel();

    void setEnabled(boolean enabled);

    void setFlash(boolean state);
}
