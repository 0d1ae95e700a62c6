/*
 * Turns connectivity events into the presenter's enabled state and delays going offline by 3000
 * ms, so a network that returns within that time never shows as offline.
 */
package ru.syneren.eshop.ui.main

import android.net.ConnectivityManager
import android.net.Network
import android.os.Handler

class NetworkStateCallback(val activity: MainActivity, private val connectivityManager: ConnectivityManager) : ConnectivityManager.NetworkCallback() {
    private val handler = Handler()
    private val offlineRunnable = OfflineStateRunnable(this)

    override fun onAvailable(network: Network) {
        handler.removeCallbacks(offlineRunnable)
        activity.presenter.setEnabled(true)
    }

    override fun onLost(network: Network) {
        // update value only if disconnected
        if (connectivityManager.activeNetworkInfo?.isConnected != true) {
            handler.postDelayed(offlineRunnable, 3000)
        }

    }
}
