/*
 * Handles three on/off device conditions with one class, chosen by variant: charging, battery not
 * low and storage not low. It takes the Boolean state of the selected tracker, and a false value
 * constrains the work.
 */
package app.constraints;

import android.content.Context;

import taskexecutor.TaskExecutor;

import trackers.Trackers;

import workmodel.WorkSpec;

public class FlagConstraintController extends ConstraintController<Boolean> {
    // 0: charging, 1: battery not low, any other value: storage not low
    public final int variant;

    public FlagConstraintController(Context context, TaskExecutor taskExecutor, int variant) {
        // The tracker is picked by variant: 1 gives battery not low, 2 gives storage not low, and
        // any other value gives charging.
        super(variant == 1 ? Trackers.getInstance(context, taskExecutor).batteryNotLowTracker : variant == 2 ? Trackers.getInstance(context, taskExecutor).storageNotLowTracker : Trackers.getInstance(context, taskExecutor).batteryChargingTracker);
        this.variant = variant;
    }

    @Override
    public boolean matchesSpec(WorkSpec workSpec) {
        switch (variant) {
            case 0:
                return workSpec.constraints.requiresCharging;
            case 1:
                return workSpec.constraints.requiresBatteryNotLow;
            default:
                return workSpec.constraints.requiresStorageNotLow;
        }
    }

    /**
     * Every variant returns the negation of the flag, so true (the condition holds) gives false
     * (not constrained).
     */
    public boolean invert(Boolean aBoolean) {
        boolean value = aBoolean;
        boolean invert;
        switch (variant) {
            case 0:
                invert = value;
                break;
            case 1:
                invert = value;
                break;
            default:
                invert = value;
                break;
        }
        return !invert;
    }

    @Override
    public boolean isConstrained(Boolean aBoolean) {
        // Unboxing would throw NullPointerException on null; notifyListener calls this only with a
        // non-null value.
        boolean constraintState = aBoolean;
        switch (variant) {
            case 0:
                return invert(constraintState);
            case 1:
                return invert(constraintState);
            default:
                return invert(constraintState);
        }
    }

}
