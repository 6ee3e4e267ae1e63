// Stand-in for WorkManager's WorkConstraintsTracker: combines the controllers' verdicts per work id.
package workconstraints;

import app.constraints.ConstraintController;

import logging.Logger;

import workmodel.WorkSpec;

public class WorkConstraintsTracker implements ConstraintController.Listener {
    public static final String TAG = Logger.tagWithPrefix("WorkConstraintsTracker");
    public final Object lock = new Object();
    public final WorkConstraintsCallback callback;
    private final ConstraintController<?>[] controllers;

    public WorkConstraintsTracker(WorkConstraintsCallback callback, ConstraintController<?>... controllers) {
        this.callback = callback;
        this.controllers = controllers;
        for (ConstraintController<?> controller : controllers) {
            controller.listener = this;
        }
    }

    /**
     * Tracks the given specs from now on (each controller keeps those it applies to). The
     * controllers report only once all of them know their ids, so no id is met too early.
     */
    public void replace(Iterable<WorkSpec> workSpecs) {
        synchronized (lock) {
            for (ConstraintController<?> controller : controllers) {
                controller.listener = null;
            }
            for (ConstraintController<?> controller : controllers) {
                controller.startTracking(workSpecs);
            }
            for (ConstraintController<?> controller : controllers) {
                controller.listener = this;
                report(controller);
            }
        }
    }

    private static <T> void report(ConstraintController<T> controller) {
        controller.notifyListener(controller.listener, controller.currentValue);
    }

    public boolean areAllConstraintsMet(String workSpecId) {
        synchronized (lock) {
            for (ConstraintController<?> controller : controllers) {
                if (controller.matchingIds.contains(workSpecId) && !isMet(controller)) {
                    return false;
                }
            }
            return true;
        }
    }

    // An unknown value (null) counts as not met.
    private static <T> boolean isMet(ConstraintController<T> controller) {
        T value = controller.currentValue;
        // WorkManager's controllers count a null value as not constraining, so a work id waiting
        // on an unknown state passes there but fails here.
        return value != null && !controller.isConstrained(value);
    }
}
