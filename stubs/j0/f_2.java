/* Stand-in for an executor that posts each task to a Looper's Handler. */
package j0;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class f_2 implements Executor {
    public final Handler handler;

    public f_2(Looper looper) {
        this.handler = new Handler(looper);
    }

    @Override
    public void execute(Runnable task) {
        handler.post(task);
    }
}
