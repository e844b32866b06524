/*
 * Handles the Decline action of a share-request notification: cancels the notification and
 * answers {askId, allow: false} through the bridge's share sink, or parks it when there is none.
 */
package com.yamama.wasl_remote;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Map;

import app.channel.ShareEventSink;
import app.channel.WaslNativeBridge;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public class ShareAskReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (!"com.yamama.wasl_remote.ASK_DECLINE".equals(intent.getAction())) {
            return;
        }
        String askId = intent.getStringExtra("com.yamama.wasl_remote.ASK");
        if (askId == null) {
            return;
        }
        context.getSystemService(NotificationManager.class).cancel(23040 + (askId.hashCode() & 4095));
        Map map = MapsKt.mapOf(new Pair[]{new Pair("askId", askId), new Pair("allow", false)});
        ShareEventSink sink = WaslNativeBridge.shareSink;
        if (sink != null) {
            sink.invoke(map);
        } else {
            WaslNativeBridge.pendingShare = map;
        }
    }
}
