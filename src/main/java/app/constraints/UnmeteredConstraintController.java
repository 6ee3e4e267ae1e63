/*
 * Decides whether work that needs an unmetered network may run, judging the state reported by the
 * shared network state tracker.
 */
package app.constraints;

import android.content.Context;
import android.os.Build;

import androidx.work.NetworkType;

import taskexecutor.TaskExecutor;

import trackers.Trackers;

import workconstraints.NetworkState;

import workmodel.WorkSpec;

public class UnmeteredConstraintController extends ConstraintController<NetworkState> {

    public UnmeteredConstraintController(Context context, TaskExecutor taskExecutor) {
        super(Trackers.getInstance(context, taskExecutor).networkStateTracker);
    }

    @Override
    public boolean matchesSpec(WorkSpec workSpec) {
        NetworkType requiredNetworkRequest = workSpec.constraints.requiredNetworkType;
        // TEMPORARILY_UNMETERED counts only on API 30 (R) and above; on older versions specs with
        // that type are not claimed here.
        return (requiredNetworkRequest == NetworkType.UNMETERED || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && requiredNetworkRequest == NetworkType.TEMPORARILY_UNMETERED));
    }

    @Override
    public boolean isConstrained(NetworkState networkState) {
        // Blocked when offline or metered; this check has no API-level branch.
        return !networkState.isConnected || networkState.isMetered;
    }
}
