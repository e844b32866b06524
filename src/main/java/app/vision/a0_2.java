/*
 * Maps a future's value to Void: f ignores its argument and returns null.
 */
package app.vision;

public final class a0_2 implements h6.l_2 {
    @Override
    public Object f(Object value) {
        return null;
    }
}
