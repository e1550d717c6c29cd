/*
 * When a network becomes available, sets the shared flag to whether that network uses VPN
 * transport.
 */
package app.bridge;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

public final class NetworkAvailabilityCallback extends ConnectivityManager.NetworkCallback {
    public final ConnectivityManager manager;
    public final runtime.Flag flag;

    public NetworkAvailabilityCallback(ConnectivityManager manager, runtime.Flag flag) {
        this.manager = manager;
        this.flag = flag;
    }

    @Override
    public final void onAvailable(Network network) {
        NetworkCapabilities capabilities = this.manager.getNetworkCapabilities(network);
        // Null capabilities count as no VPN. Only onAvailable is overridden, so losing the network
        // never resets the flag.
        this.flag.value = capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
    }
}
