/*
 * The accessibility service: publishes itself in the static instance while connected, counts
 * connects and disconnects in stateVersion, and (API 33) owns the input method that tracks the
 * focused input, whose type resolveFocusedTarget reports.
 */
package com.yamama.wasl_remote;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.AccessibilityServiceInfo;
import android.accessibilityservice.InputMethod;
import android.app.KeyguardManager;
import android.content.Intent;
import android.os.Build;
import android.view.accessibility.AccessibilityEvent;
import android.view.inputmethod.EditorInfo;

import app.channel.AccessibilityCapture;
import app.channel.DelayedResult;
import app.channel.WaslNativeBridge;

public class WaslAccessibilityService extends AccessibilityService {
    public static WaslAccessibilityService instance;

    public boolean serviceEnabled;
    public long stateVersion;
    public String sessionId;
    public AccessibilityCapture currentRequest;

    /** Answers the focused input's class ("protected", "editable", "unknown"), or null when none. */
    public static void resolveFocusedTarget(WaslAccessibilityService service, AccessibilityCapture capture, DelayedResult result) {
        EditorInfo info = capture.editorInfo;
        if (info == null) {
            result.invoke(null);
            return;
        }
        result.invoke(WaslNativeBridge.classifyInputType(info.inputType));
    }

    public boolean isDeviceLocked() {
        return getSystemService(KeyguardManager.class).isKeyguardLocked();
    }

    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();
        instance = this;
        serviceEnabled = true;
        stateVersion++;
        // The system makes the input method only for a service that asks for it (API 33).
        AccessibilityServiceInfo info = getServiceInfo();
        if (Build.VERSION.SDK_INT >= 33 && info != null) {
            info.flags |= AccessibilityServiceInfo.FLAG_INPUT_METHOD_EDITOR;
            setServiceInfo(info);
        }
    }

    @Override
    public InputMethod onCreateInputMethod() {
        currentRequest = new AccessibilityCapture(this);
        return currentRequest;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        disconnect();
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        disconnect();
        super.onDestroy();
    }

    private void disconnect() {
        if (instance == this) {
            instance = null;
        }
        serviceEnabled = false;
        stateVersion++;
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
    }

    @Override
    public void onInterrupt() {
    }
}
