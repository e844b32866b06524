/* Stand-in for CameraX's CameraX instance: the parts its shutdown touches. */
package z;

import java.util.concurrent.Executor;

public final class v_2 {
    // A shutdown step run first (f()).
    public interface Step {
        void f();
    }

    // A lazy holder: a() tells whether the value was made, getValue() returns it.
    public static final class Lazy {
        public Object value;

        public boolean a() {
            return value != null;
        }

        public Object getValue() {
            return value;
        }
    }

    public final Step n;
    public final Lazy o = new Lazy();
    public final f0.p0_2 a = new f0.p0_2();
    public final Executor d_2;

    public v_2(Step n, Executor d_2) {
        this.n = n;
        this.d_2 = d_2;
    }
}
