/*
 * Publishes the kind of the active network as LiveData, and only while it is observed. onActive
 * sets the kind at once and then registers a default-network callback, which posts a fresh reading
 * on each change until onInactive unregisters that same callback.
 */
package com.sylato.rmt.net

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import androidx.lifecycle.LiveData

/**
 * The kind of the current network while observed: "wifi", "mobile", or "net_unknown" when there is
 * none or it is of another kind.
 */
class NetworkStateObserver(private val connectivityManager: ConnectivityManager) : LiveData<String>() {

    /**
     * Each callback ignores the network it is given and re-reads the active one. postValue is used
     * because these callbacks arrive off the main thread.
     */
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) = postValue(currentType())
        override fun onLost(network: Network) = postValue(currentType())
        override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) =
            postValue(currentType())
    }

    private fun currentType(): String {
        val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            ?: return "net_unknown"
        return when {
            // Wi-Fi is checked first, so a network with both transports reports "wifi".
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "mobile"
            else -> "net_unknown"
        }
    }

    override fun onActive() {
        value = currentType()
        connectivityManager.registerDefaultNetworkCallback(networkCallback)
    }

    override fun onInactive() {
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }
}
