// Stand-in for WorkManager's network state tracker: reads the active network from ConnectivityManager.
package trackers;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

import taskexecutor.TaskExecutor;

import workconstraints.NetworkState;

public class NetworkStateTracker extends ConstraintTracker<NetworkState> {
    private final ConnectivityManager connectivity;
    private final ConnectivityManager.NetworkCallback callback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
            setState(getInitialState());
        }

        @Override
        public void onLost(Network network) {
            setState(getInitialState());
        }
    };

    public NetworkStateTracker(Context context, TaskExecutor taskExecutor) {
        super(context, taskExecutor);
        connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @Override
    public NetworkState getInitialState() {
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        Network network = connectivity.getActiveNetwork();
        NetworkCapabilities capabilities = network == null ? null : connectivity.getNetworkCapabilities(network);
        return new NetworkState(info != null && info.isConnected(),
                capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED),
                connectivity.isActiveNetworkMetered(),
                info != null && !info.isRoaming());
    }

    @Override
    public void startObserving() {
        // WorkManager falls back to the connectivity broadcast below API 24; this tracker always
        // uses the default-network callback, which needs API 24.
        connectivity.registerDefaultNetworkCallback(callback);
    }

    @Override
    public void stopObserving() {
        connectivity.unregisterNetworkCallback(callback);
    }
}
