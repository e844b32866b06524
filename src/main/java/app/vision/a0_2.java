/*
 * Maps a future's value to Void: invoke ignores its argument and returns null.
 */
package app.vision;

import kotlin.jvm.functions.Function1;

public final class a0_2 implements Function1 {
    @Override
    public Object invoke(Object value) {
        return null;
    }
}
