/*
 * Base for constraint controllers. It collects the ids of the work specs whose constraint a
 * subclass claims, registers itself with a shared tracker, and reports each state change to a
 * WorkConstraintsTracker callback as met or not met. startTracking rebuilds the id list and then
 * attaches to or detaches from the tracker. onStateChanged stores the latest value and notifies.
 * The listener field must be set, and must be a WorkConstraintsTracker, for any callback to fire,
 * because notifyListener casts it.
 */
package app.constraints;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;

import trackers.ConstraintTracker;

import workconstraints.ConstraintListener;
import workconstraints.WorkConstraintsCallback;
import workconstraints.WorkConstraintsTracker;

import workmodel.WorkSpec;

public abstract class ConstraintController<T> implements ConstraintListener<T> {
    public ConstraintTracker<T> tracker;
    public Listener listener;
    /**
     * Ids from the most recent startTracking call; while it is empty, notifyListener reports
     * nothing.
     */
    public final List<String> matchingIds;
    /**
     * Last value received from the tracker; it stays null until the first state arrives, and
     * notifyListener treats null as not met.
     */
    public T currentValue;

    public ConstraintController(ConstraintTracker<T> tracker) {
        this.matchingIds = new ArrayList<>();
        this.tracker = tracker;
    }

    @Override
    public void onStateChanged(T value) {
        currentValue = value;
        notifyListener(listener, value);
    }

    public void startTracking(Iterable<WorkSpec> workSpecs) {
        // Clearing first means specs left out of the new batch are no longer reported.
        matchingIds.clear();
        for (WorkSpec workSpec : workSpecs) {
            if (matchesSpec(workSpec)) {
                matchingIds.add(workSpec.id);
            }
        }
        // With no matching specs the controller removes itself from the tracker instead of
        // registering.
        if (matchingIds.isEmpty()) {
            tracker.removeListener(this);
        } else {
            ConstraintTracker<T> constraintTracker = tracker;
            synchronized (constraintTracker.lock) {
                // The tracker's state is seeded and taken only when add reports a new
                // registration; otherwise the controller keeps the value it already stored.
                if (constraintTracker.listeners.add(this)) {
                    // The first listener reads the initial state and starts the tracker
                    if (constraintTracker.listeners.size() == 1) {
                        constraintTracker.currentState = constraintTracker.getInitialState();
                        Logger.get().debug(ConstraintTracker.TAG,
                                String.format("%s: initial state = %s", constraintTracker.getClass().getSimpleName(), constraintTracker.currentState));
                        constraintTracker.startObserving();
                    }
                    // Copies the tracker's current state into this controller, which also notifies
                    // the listener once.
                    onStateChanged(constraintTracker.currentState);
                }
            }
        }
        // Runs in both branches; when the controller was already registered, this is the only
        // notification and it uses the value kept from earlier.
        notifyListener(listener,currentValue);
    }

    public final void notifyListener(Listener listener, T value) {
        // Nothing is reported when no specs match or no listener is set.
        if (matchingIds.isEmpty() || listener == null) {
            return;
        }
        // A known value that does not constrain the work means the constraints are met
        if (value != null && !isConstrained(value)) {
            List<String> matchingIds = ConstraintController.this.matchingIds;
            WorkConstraintsTracker constraintsTracker = (WorkConstraintsTracker) listener;
            synchronized (constraintsTracker.lock) {
                List<String> unconstrained = new ArrayList<>();
                for (String id : matchingIds) {
                 // Only ids whose every tracked constraint is met go into the list, so an id that
                 // passes this controller but still waits on another one is left out.
                 if (constraintsTracker.areAllConstraintsMet(id)) {
                     Logger.get().debug(WorkConstraintsTracker.TAG, String.format("Constraints met for %s", id));
                     unconstrained.add(id);
                 }
                }
                WorkConstraintsCallback callback = constraintsTracker.callback;
                if (callback != null) {
                    callback.onAllConstraintsMet(unconstrained);
               }
            }
        } else {
            // Reached for a null value (state not yet known) or a constraining one; every matching
            // id is then reported as not met.
            List<String> matchingIds = ConstraintController.this.matchingIds;
            WorkConstraintsTracker constraintsTracker = (WorkConstraintsTracker) listener;
            synchronized (constraintsTracker.lock) {
                WorkConstraintsCallback callback = constraintsTracker.callback;
                if (callback != null) {
                    callback.onAllConstraintsNotMet(matchingIds);
                }
            }
        }
    }

    /**
     * True when the value blocks the work; each subclass decides this for its own constraint.
     */
    public abstract boolean isConstrained(T value);

    /**
     * True when the spec carries the constraint this controller watches.
     */
    public abstract boolean matchesSpec(WorkSpec workSpec);

    public interface Listener {
    }
}
