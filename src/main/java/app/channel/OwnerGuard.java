/*
 * Holds while the clipboard caller is still the owner it was when the call came in: the same
 * activity is the bridge's activity, has window focus and has not lost focus since. A call from
 * the accessibility host also needs the same connected service with the same state version.
 */
package app.channel;

import com.yamama.wasl_remote.MainActivity;
import com.yamama.wasl_remote.WaslAccessibilityService;

public final class OwnerGuard {
    public final MainActivity activity;
    public final int focusLostCount;
    public final boolean fromHost;
    public final WaslAccessibilityService service;
    public final Long stateVersion;

    public OwnerGuard(MainActivity activity, int focusLostCount, boolean fromHost,
            WaslAccessibilityService service, Long stateVersion) {
        this.activity = activity;
        this.focusLostCount = focusLostCount;
        this.fromHost = fromHost;
        this.service = service;
        this.stateVersion = stateVersion;
    }

    public Boolean invoke() {
        if (WaslNativeBridge.activity != activity || !activity.hasWindowFocus()
                || activity.focusLostCount != focusLostCount) {
            return Boolean.FALSE;
        }
        if (fromHost) {
            // A host call made while no service was connected never holds.
            if (service == null || WaslAccessibilityService.instance != service
                    || stateVersion == null || service.stateVersion != stateVersion.longValue()) {
                return Boolean.FALSE;
            }
        }
        return Boolean.TRUE;
    }
}
