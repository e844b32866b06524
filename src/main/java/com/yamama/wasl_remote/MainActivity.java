/*
 * The launcher activity: registers itself with WaslNativeBridge, makes sure the cached engine
 * runs, hands share-request answers from its intents to the bridge and counts focus losses.
 */
package com.yamama.wasl_remote;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.channel.WaslNativeBridge;

public class MainActivity extends Activity {
    public int focusLostCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WaslNativeBridge.activity = this;
        WaslNativeBridge.getOrCreateEngine(this);
        // Cold start: the answer is parked until Dart asks for it.
        WaslNativeBridge.handleAskIntent(this, getIntent(), true);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        WaslNativeBridge.handleAskIntent(this, intent, false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (!hasFocus) {
            focusLostCount++;
        }
    }

    @Override
    protected void onDestroy() {
        if (WaslNativeBridge.activity == this) {
            WaslNativeBridge.activity = null;
        }
        super.onDestroy();
    }
}
