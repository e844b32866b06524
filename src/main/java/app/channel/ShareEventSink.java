/*
 * Sends one event from Java to Dart on the host channel, posted on the given handler. Kind 1 carries
 * share-request answers ("shareAsk.answer"); kind 0 carries sharing service events ("sharing.event").
 */
package app.channel;

import android.os.Handler;

public final class ShareEventSink {
    public final Handler handler;
    public final l5.r_2 channel;
    public final int kind;

    public ShareEventSink(Handler handler, l5.r_2 channel, int kind) {
        this.handler = handler;
        this.channel = channel;
        this.kind = kind;
    }

    public void invoke(Object value) {
        String method = kind == 1 ? "shareAsk.answer" : "sharing.event";
        handler.post(() -> channel.a(method, value));
    }
}
