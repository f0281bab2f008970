/*
 * Watches connectivity and pushes a numeric network type (0, 1 or 2) to registered listeners. Two
 * event sources feed it: a NetworkCallback that fires on network availability or loss, and a
 * BroadcastReceiver for the CONNECTIVITY_CHANGE broadcast. Each event recomputes the type through
 * getNetworkType and hands it to notifyListeners. The shared INSTANCE holds the context, the
 * listener list and the registered flag. The callback reads the stored context field, but the
 * receiver uses the context it is given.
 */
package app.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

public class NetworkMonitor {
    public static final NetworkMonitor INSTANCE = new NetworkMonitor();

    /**
     * The callback path depends on this field. If it is null, getSystemService throws inside
     * getNetworkType; the exception is swallowed there, so listeners receive 0.
     */
    public Context context;

    /**
     * Listeners are called in insertion order, on whatever thread delivers the callback or
     * broadcast.
     */
    public List<NetworkListener> listeners = new ArrayList<>();

    /**
     * Both overrides report the type of the current active network, not the network passed in. For
     * example, losing cellular while Wi-Fi stays active still delivers 1 from onLost.
     */
    public ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(Network network) {
            super.onAvailable(network);
            NetworkMonitor.notifyListeners(NetworkMonitor.this, NetworkMonitor.this.getNetworkType(NetworkMonitor.this.context));
        }

        @Override
        public void onLost(Network network) {
            super.onLost(network);
            NetworkMonitor.notifyListeners(NetworkMonitor.this, NetworkMonitor.this.getNetworkType(NetworkMonitor.this.context));
        }
    };

    public boolean registered = false;

    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A null intent or any other action is ignored, so listeners only hear about
            // connectivity-change broadcasts.
            if (intent != null && "android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())) {
                NetworkMonitor.notifyListeners(NetworkMonitor.this, NetworkMonitor.this.getNetworkType(context));
            }
        }
    };

    /**
     * The value passed in is exactly what getNetworkType returned.
     */
    public interface NetworkListener {
        void onNetworkChanged(int networkType);
    }

    // Returns 1 for Wi-Fi, 2 for cellular, 0 otherwise.
    public int getNetworkType(Context context) {
        // Stays 0 when there is no active network, when it has neither transport, or when any
        // exception is thrown.
        int type = 0;
        try {
            ConnectivityManager connectivityManager =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // getActiveNetwork and NetworkCapabilities require API 23. Older devices fall back to
            // the NetworkInfo type constants.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Network activeNetwork = connectivityManager.getActiveNetwork();
                if (activeNetwork != null) {
                    NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
                    if (networkCapabilities != null) {
                        // Wi-Fi is checked first, so a network with both transports reports 1.
                        if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                            type = 1;
                        } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                            type = 2;
                        }
                    }
                }
            } else {
                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                if (activeNetworkInfo != null) {
                    // Mobile and Wi-Fi map to the same 2 and 1 results as above.
                    if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                        type = 2;
                    } else if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                        type = 1;
                    }
                }
            }
        } catch (Exception unused) {
        }
        return type;
    }

    /**
     * The size is re-read on every pass, so a listener added during notification is also called in
     * the same round. A listener removed during the loop shifts later indexes, and the one that
     * moves into its slot is skipped.
     */
    public static void notifyListeners(NetworkMonitor monitor, int networkType) {
        for (int index = 0; index < monitor.listeners.size(); index++) {
            monitor.listeners.get(index).onNetworkChanged(networkType);
        }
    }
}
