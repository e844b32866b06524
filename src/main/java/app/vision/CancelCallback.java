/*
 * Posts a host event to Dart on the channel, on the given handler. Kind 6 is the ready service's
 * "off" action, sent as "ready.turnedOff".
 */
package app.vision;

import android.os.Handler;

public final class CancelCallback {
    public final int kind;
    public final Handler handler;
    public final l5.r_2 channel;

    public CancelCallback(int kind, Handler handler, l5.r_2 channel) {
        this.kind = kind;
        this.handler = handler;
        this.channel = channel;
    }

    public void invoke() {
        if (kind == 6) {
            handler.post(() -> channel.a("ready.turnedOff", null));
        }
    }
}
