/*
 * Pairs previous and current availability; onBecameAvailable runs its action only on a
 * false-to-true change.
 */
package ru.syneren.eshop.domain.network

data class NetworkStatus(private val previousIsAvailable: Boolean, val isAvailable: Boolean) {

    fun onBecameAvailable(action: () -> Unit) {
        if (!previousIsAvailable && isAvailable)
            action()
    }

}
