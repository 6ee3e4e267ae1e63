// Stand-in for WorkManager's ConstraintTracker: holds one system state and tells its listeners when it changes.
package trackers;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import logging.Logger;

import taskexecutor.TaskExecutor;

import workconstraints.ConstraintListener;

public abstract class ConstraintTracker<T> {
    public static final String TAG = Logger.tagWithPrefix("ConstraintTracker");
    public final Object lock = new Object();
    public final Set<ConstraintListener<T>> listeners = new LinkedHashSet<>();
    public T currentState;
    protected final Context context;
    private final TaskExecutor taskExecutor;

    protected ConstraintTracker(Context context, TaskExecutor taskExecutor) {
        this.context = context;
        this.taskExecutor = taskExecutor;
    }

    /** Reads the state now, before observing starts. */
    public abstract T getInitialState();

    public abstract void startObserving();

    public abstract void stopObserving();

    /**
     * Unlike WorkManager there is no addListener here, so nothing reads the initial state or
     * starts observing when the first listener joins; only stopping is tied to the listener count.
     */
    public void removeListener(ConstraintListener<T> listener) {
        synchronized (lock) {
            if (listeners.remove(listener) && listeners.isEmpty()) {
                stopObserving();
            }
        }
    }

    /** Records a new state and, when it differs, hands it to every listener on the main thread. */
    public void setState(T state) {
        final List<ConstraintListener<T>> targets;
        synchronized (lock) {
            if (Objects.equals(currentState, state)) {
                return;
            }
            currentState = state;
            targets = new ArrayList<>(listeners);
        }
        taskExecutor.execute(() -> {
            for (ConstraintListener<T> listener : targets) {
                listener.onStateChanged(state);
            }
        });
    }
}
