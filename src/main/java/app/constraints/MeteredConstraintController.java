/*
 * Decides whether work that needs a metered network may run, judging the state reported by the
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

public class MeteredConstraintController extends ConstraintController<NetworkState> {
    /**
     * Log tag for the fallback message written on pre-API 26 checks.
     */
    public static final String TAG = Logger.tagWithPrefix("NetworkMeteredCtrlr");

    public MeteredConstraintController(Context context, TaskExecutor taskExecutor) {
        super(Trackers.getInstance(context, taskExecutor).networkStateTracker);
    }

    @Override
    public boolean matchesSpec(WorkSpec workSpec) {
        return workSpec.constraints.requiredNetworkType == NetworkType.METERED;
    }

    @Override
    public boolean isConstrained(NetworkState networkState) {
        // Below API 26 (O) the metered flag is ignored, so any connected network meets the
        // constraint, and a debug line is logged on every check.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Logger.get().debug(TAG, "Metered network constraint is not supported before API 26, only checking for connected state.");
            return !networkState.isConnected;
        }
        // From API 26 on, a connected but unmetered network still constrains; only a network that
        // is both connected and metered passes.
        return !(networkState.isConnected && networkState.isMetered);
    }
}
