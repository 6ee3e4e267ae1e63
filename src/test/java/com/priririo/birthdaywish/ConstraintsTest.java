/*
 * Tests the work-constraint controllers and the tracker that combines them. The tests change
 * SDK_INT by reflection to reach each version branch, and the After method puts it back. Charging
 * is driven by a sticky battery broadcast, and network state by the shadow connectivity manager
 * plus a manual call to each registered callback. The callback stores each met or not-met report
 * as a string, so the tests assert on the latest one.
 */
package com.priririo.birthdaywish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.BatteryManager;
import android.os.Build;

import androidx.work.NetworkType;

import app.constraints.ConnectedConstraintController;
import app.constraints.ConstraintController;
import app.constraints.FlagConstraintController;
import app.constraints.MeteredConstraintController;
import app.constraints.NotRoamingConstraintController;
import app.constraints.UnmeteredConstraintController;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.util.ReflectionHelpers;

import taskexecutor.TaskExecutor;
import trackers.Trackers;
import workconstraints.NetworkState;
import workconstraints.WorkConstraintsCallback;
import workconstraints.WorkConstraintsTracker;
import workmodel.WorkSpec;

/** Work constraints: the tracker's reports as charging and network change, and each controller's rule. */
public class ConstraintsTest extends AppTest {
    /**
     * The real level is read once at class load, before any test overwrites the static field.
     */
    private static final int SDK = Build.VERSION.SDK_INT;
    private final Application app = RuntimeEnvironment.getApplication();
    private final TaskExecutor exec = new TaskExecutor();
    private final List<String> reports = new ArrayList<>();
    private final WorkConstraintsCallback callback = new WorkConstraintsCallback() {
        public void onAllConstraintsMet(List<String> ids) {
            reports.add("met " + ids);
        }

        public void onAllConstraintsNotMet(List<String> ids) {
            reports.add("not " + ids);
        }
    };

    @After
    public void restoreSdk() {
        sdk(SDK);
    }

    private static void sdk(int level) {
        // Build.VERSION.SDK_INT is a static final field, so reflection is the only way the test
        // can change it.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", level);
    }

    private void charging(boolean on) {
        // Sticky, so a tracker that registers later still receives the current state when it
        // registers.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_STATUS,
                on ? BatteryManager.BATTERY_STATUS_CHARGING : BatteryManager.BATTERY_STATUS_DISCHARGING));
        idle();
    }

    private String last() {
        return reports.get(reports.size() - 1);
    }

    private static WorkSpec spec(String id, NetworkType type) {
        WorkSpec spec = new WorkSpec(id);
        spec.constraints.requiredNetworkType = type;
        return spec;
    }

    private static boolean held(ConstraintController<NetworkState> c, int level, boolean... n) {
        sdk(level);
        // The four flags go to NetworkState in order, and the SDK level is set first because the
        // controllers' rules depend on it.
        return c.isConstrained(new NetworkState(n[0], n[1], n[2], n[3]));
    }

    @Test
    public void reportsAsStateChanges() {
        charging(true);
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        ShadowConnectivityManager shadow = shadowOf(cm);
        WorkSpec spec = spec("wish", NetworkType.CONNECTED);
        spec.constraints.requiresCharging = true;
        // Variant 0 is the charging flag, as flagVariants shows, so the spec needs charging and a
        // connection.
        new WorkConstraintsTracker(callback, new FlagConstraintController(app, exec, 0),
                new ConnectedConstraintController(app, exec)).replace(List.of(spec));
        // Charging alone is not enough: before the validated network is seen, only a not-met
        // report is allowed.
        assertFalse(reports.contains("met [wish]"));
        assertEquals("not [wish]", last());
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadow.setNetworkCapabilities(cm.getActiveNetwork(), caps);
        // Registered callbacks are called by hand so the connection tracker sees the new
        // capabilities.
        for (ConnectivityManager.NetworkCallback cb : shadow.getNetworkCallbacks()) {
            cb.onCapabilitiesChanged(cm.getActiveNetwork(), caps);
        }
        idle();
        assertEquals("met [wish]", last());
        // Losing charge alone turns the latest report back to not met.
        charging(false);
        assertEquals("not [wish]", last());
    }

    @Test
    public void networkRulesBySdk() {
        ConnectedConstraintController connected = new ConnectedConstraintController(app, exec);
        // At 35, the second flag false keeps the connected constraint held; at 26 with it true it
        // is released. At 25 it is released even when false.
        assertTrue(held(connected, 35, true, false, false, true));
        assertFalse(held(connected, 26, true, true, false, true));
        assertFalse(held(connected, 25, true, false, false, true));
        MeteredConstraintController metered = new MeteredConstraintController(app, exec);
        assertTrue(held(metered, 26, true, true, false, true));
        assertFalse(held(metered, 26, true, true, true, true));
        assertFalse(held(metered, 25, true, true, false, true));
        // Below 26 the metered rule no longer needs the first two flags; the third flag true
        // releases it.
        assertTrue(held(metered, 25, false, false, true, true));
        NotRoamingConstraintController home = new NotRoamingConstraintController(app, exec);
        assertTrue(held(home, 24, true, true, false, false));
        assertFalse(held(home, 24, true, true, false, true));
        // At 24 the fourth flag decides the roaming rule; at 23 only the first flag false keeps it
        // held.
        assertFalse(held(home, 23, true, true, false, false));
        assertTrue(held(home, 23, false, false, false, true));
        UnmeteredConstraintController free = new UnmeteredConstraintController(app, exec);
        assertFalse(held(free, 35, true, false, false, false));
        assertTrue(held(free, 35, true, true, true, true));
        assertTrue(held(free, 35, false, false, false, true));
        // TEMPORARILY_UNMETERED counts for the unmetered controller only from 30 up; plain
        // UNMETERED matches in either case.
        sdk(30);
        assertTrue(free.matchesSpec(spec("a", NetworkType.TEMPORARILY_UNMETERED)));
        sdk(29);
        assertFalse(free.matchesSpec(spec("a", NetworkType.TEMPORARILY_UNMETERED)));
        assertTrue(free.matchesSpec(spec("a", NetworkType.UNMETERED)));
    }

    @Test
    public void flagVariants() {
        Trackers trackers = Trackers.getInstance(app, exec);
        List<FlagConstraintController> flags = new ArrayList<>();
        // Variants 0 to 2 all hold while their flag is false and release when it is true.
        for (int v = 0; v < 3; v++) {
            flags.add(new FlagConstraintController(app, exec, v));
            assertTrue(flags.get(v).isConstrained(false));
            assertFalse(flags.get(v).isConstrained(true));
        }
        assertSame(trackers.batteryChargingTracker, flags.get(0).tracker);
        assertSame(trackers.batteryNotLowTracker, flags.get(1).tracker);
        assertSame(trackers.storageNotLowTracker, flags.get(2).tracker);
        WorkSpec spec = new WorkSpec("a");
        spec.constraints.requiresBatteryNotLow = true;
        // Each controller matches only the spec flag its variant tracks: 0 charging, 1 battery not
        // low, 2 storage not low.
        assertEquals(List.of(false, true, false), flags.stream().map(f -> f.matchesSpec(spec)).toList());
        spec.constraints.requiresCharging = spec.constraints.requiresStorageNotLow = true;
        spec.constraints.requiresBatteryNotLow = false;
        assertEquals(List.of(true, false, true), flags.stream().map(f -> f.matchesSpec(spec)).toList());
    }

    @Test
    public void unknownIsNotMetAndUnmatchedDetaches() {
        ConnectedConstraintController c = new ConnectedConstraintController(app, exec);
        new WorkConstraintsTracker(callback, c);
        c.startTracking(List.of(spec("a", NetworkType.CONNECTED)));
        assertTrue(c.tracker.listeners.contains(c));
        reports.clear();
        // A null state counts as unknown and is reported as not met for the tracked spec.
        c.onStateChanged(null);
        assertEquals(List.of("not [a]"), reports);
        reports.clear();
        // A spec that needs a different network type no longer matches, so the controller leaves
        // its tracker's listeners and reports nothing.
        c.startTracking(List.of(spec("b", NetworkType.UNMETERED)));
        assertFalse(c.tracker.listeners.contains(c));
        assertTrue(reports.isEmpty());
    }
}
