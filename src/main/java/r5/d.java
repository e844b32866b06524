/* The host channel's method-call handler: hands each call to WaslNativeBridge.handleNotifications. */
package r5;

import android.content.Context;

import app.channel.WaslNativeBridge;

public final class d implements l5.p_2 {
    public final Context context;

    public d(Context context) {
        this.context = context;
    }

    @Override
    public void onMethodCall(l5.o_2 call, k5.q_2 result) {
        WaslNativeBridge.handleNotifications(context, call, result);
    }
}
