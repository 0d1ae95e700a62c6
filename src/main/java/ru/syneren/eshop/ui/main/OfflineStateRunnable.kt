/*
 * Posted with a delay by the network callback; sets the presenter offline.
 */
package ru.syneren.eshop.ui.main

class OfflineStateRunnable(val owner: NetworkStateCallback) : Runnable {
    override fun run() {
        owner.activity.presenter.setEnabled(false)
    }
}
