/* Stand-in for a shared Runnable lambda class; kind 26 lets the scanner take a frame again. */
package androidx.lifecycle;

public final class e0_2 implements Runnable {
    public final int kind;
    public final Object target;

    public e0_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (kind != 26) throw new UnsupportedOperationException("kind " + kind);
        ((w4.v_2) target).n = false;
    }
}
