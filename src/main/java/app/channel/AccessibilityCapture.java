/*
 * The accessibility service's input method (API 33): remembers the EditorInfo of the input that
 * started and forgets it when the input finishes. The service's sessionId follows the same input.
 */
package app.channel;

import android.accessibilityservice.InputMethod;
import android.view.inputmethod.EditorInfo;

import com.yamama.wasl_remote.WaslAccessibilityService;

public final class AccessibilityCapture extends InputMethod {
    public final WaslAccessibilityService service;
    public EditorInfo editorInfo;

    public AccessibilityCapture(WaslAccessibilityService service) {
        super(service);
        this.service = service;
    }

    @Override
    public void onStartInput(EditorInfo attribute, boolean restarting) {
        super.onStartInput(attribute, restarting);
        editorInfo = attribute;
        service.sessionId = attribute == null ? null : attribute.packageName + "/" + attribute.fieldId;
    }

    @Override
    public void onFinishInput() {
        super.onFinishInput();
        editorInfo = null;
        service.sessionId = null;
    }
}
