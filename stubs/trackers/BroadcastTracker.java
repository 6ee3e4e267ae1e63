// Stand-in for WorkManager's charging, battery-not-low and storage-not-low trackers: read from the system's sticky broadcasts.
package trackers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import taskexecutor.TaskExecutor;

public class BroadcastTracker extends ConstraintTracker<Boolean> {
    // 0: charging, 1: battery not low, 2: storage not low
    private final int kind;
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            setState(read(intent));
        }
    };

    public BroadcastTracker(Context context, TaskExecutor taskExecutor, int kind) {
        super(context, taskExecutor);
        this.kind = kind;
    }

    private IntentFilter filter() {
        if (kind < 2) {
            // WorkManager observes the charging or power-connected broadcasts and the battery low
            // and okay broadcasts for these two. It reads the sticky battery broadcast only for
            // the initial state; this tracker listens to every battery change.
            return new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        }
        IntentFilter filter = new IntentFilter(Intent.ACTION_DEVICE_STORAGE_LOW);
        filter.addAction(Intent.ACTION_DEVICE_STORAGE_OK);
        return filter;
    }

    private boolean read(Intent intent) {
        if (kind == 2) {
            // The low-storage broadcast stays sticky only while storage is low.
            return intent == null || !Intent.ACTION_DEVICE_STORAGE_LOW.equals(intent.getAction());
        }
        if (intent == null) {
            return false;
        }
        if (kind == 0) {
            int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
            return status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
        }
        // Low means at or below 15 % of the scale, the system's usual low-battery level.
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        return scale > 0 && level * 100 > scale * 15;
    }

    @Override
    public Boolean getInitialState() {
        return read(context.registerReceiver(null, filter()));
    }

    @Override
    public void startObserving() {
        context.registerReceiver(receiver, filter());
    }

    @Override
    public void stopObserving() {
        context.unregisterReceiver(receiver);
    }
}
