// Stand-in for WorkManager's ConstraintListener: told when a tracked state changes.
package workconstraints;

public interface ConstraintListener<T> {
    void onStateChanged(T state);
}
