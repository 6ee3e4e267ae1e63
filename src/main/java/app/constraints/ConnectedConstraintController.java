/*
 * Decides whether work that needs any connected network may run, judging the state reported by the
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

public class ConnectedConstraintController extends ConstraintController<NetworkState> {

    public ConnectedConstraintController(Context context, TaskExecutor taskExecutor) {
        super(Trackers.getInstance(context, taskExecutor).networkStateTracker);
    }

    @Override
    public boolean matchesSpec(WorkSpec workSpec) {
        return workSpec.constraints.requiredNetworkType == NetworkType.CONNECTED;
    }

    @Override
    public boolean isConstrained(NetworkState networkState) {
        // From API 26 (O) on, the network must be both connected and validated; below that,
        // connected alone is enough. For example, a network that is connected but not validated on
        // API 28 still constrains the work.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? !(networkState.isConnected && networkState.isValidated)
                : !networkState.isConnected;
    }
}
