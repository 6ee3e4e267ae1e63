// Stand-in for WorkManager's Trackers: one set of system state trackers per application.
package trackers;

import android.content.Context;

import taskexecutor.TaskExecutor;

import workconstraints.NetworkState;

public class Trackers {
    private static Trackers instance;
    private final Context context;
    public final ConstraintTracker<Boolean> batteryChargingTracker;
    public final ConstraintTracker<Boolean> batteryNotLowTracker;
    public final ConstraintTracker<NetworkState> networkStateTracker;
    public final ConstraintTracker<Boolean> storageNotLowTracker;

    private Trackers(Context context, TaskExecutor taskExecutor) {
        this.context = context;
        batteryChargingTracker = new BroadcastTracker(context, taskExecutor, 0);
        batteryNotLowTracker = new BroadcastTracker(context, taskExecutor, 1);
        networkStateTracker = new NetworkStateTracker(context, taskExecutor);
        storageNotLowTracker = new BroadcastTracker(context, taskExecutor, 2);
    }

    /** The one instance; made again only if the application itself has changed (a new test's). */
    public static synchronized Trackers getInstance(Context context, TaskExecutor taskExecutor) {
        Context app = context.getApplicationContext();
        // WorkManager builds its instance once and replaces it only through setInstance. Here a
        // changed application context builds a fresh set whose trackers have no listeners.
        if (instance == null || instance.context != app) {
            instance = new Trackers(app, taskExecutor);
        }
        return instance;
    }
}
