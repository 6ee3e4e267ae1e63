// Stand-in for WorkManager's Constraints: what a piece of work requires before it may run.
package androidx.work;

public class Constraints {
    /**
     * Public mutable fields; WorkManager's are set through Constraints.Builder.
     */
    public NetworkType requiredNetworkType = NetworkType.NOT_REQUIRED;
    public boolean requiresCharging;
    public boolean requiresBatteryNotLow;
    public boolean requiresStorageNotLow;
}
