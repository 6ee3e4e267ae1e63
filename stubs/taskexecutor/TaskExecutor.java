// Stand-in for WorkManager's TaskExecutor: runs tasks on the main thread (at once when already there).
package taskexecutor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class TaskExecutor implements Executor {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void execute(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // WorkManager's main-thread executor always posts, even from the main thread.
            task.run();
        } else {
            mainHandler.post(task);
        }
    }
}
