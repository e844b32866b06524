/* Stand-in for CameraX's CameraXExecutors.directExecutor(): runs each task on the calling thread. */
package y3;

import java.util.concurrent.Executor;

public final class d1_2 {
    public static Executor a() {
        return Runnable::run;
    }
}
