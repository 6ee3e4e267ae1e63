/*
 * Decides whether work that needs a non-roaming network may run, judging the state reported by the
 * shared network state tracker.
 */
package app.constraints;

import android.content.Context;
import android.os.Build;

import androidx.work.NetworkType;

import logging.Logger;

import taskexecutor.TaskExecutor;

import trackers.Trackers;

import workconstraints.NetworkState;

import workmodel.WorkSpec;

public class NotRoamingConstraintController extends ConstraintController<NetworkState> {
    /**
     * Log tag for the fallback message written on pre-API 24 checks.
     */
    public static final String TAG = Logger.tagWithPrefix("NetworkNotRoamingCtrlr");

    public NotRoamingConstraintController(Context context, TaskExecutor taskExecutor) {
        super(Trackers.getInstance(context, taskExecutor).networkStateTracker);
    }

    @Override
    public boolean matchesSpec(WorkSpec workSpec) {
        return workSpec.constraints.requiredNetworkType == NetworkType.NOT_ROAMING;
    }

    @Override
    public boolean isConstrained(NetworkState networkState) {
        // Below API 24 (N) roaming is not checked, so any connected network meets the constraint,
        // and a debug line is logged on every check.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            Logger.get().debug(TAG, "Not-roaming network constraint is not supported before API 24, only checking for connected state.");
            return !networkState.isConnected;
        } else {
            // From API 24 on, a connected but roaming network still constrains the work.
            return !(networkState.isConnected && networkState.isNotRoaming);
        }
    }
}
