/*
 * Failure handler of the clipboard background tasks: kind 14 answers a read with null, kind 15
 * answers a write with false.
 */
package androidx.lifecycle;

import app.channel.ResultCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class n0_2 implements Function1 {
    public final int kind;
    public final Object target;

    public n0_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke(Object value) {
        if (kind == 14) {
            ((ResultCallback) target).invoke(null);
        } else if (kind == 15) {
            ((ResultCallback) target).invoke(Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }
}
