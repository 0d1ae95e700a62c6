package ru.syneren.eshop

import org.kodein.di.a.q
import org.kodein.di.e_2

/** Kodein binding factory that builds a [PickupSource] from the injected [AppConfig]. */
internal object PickupSourceProvider : (q<*>) -> PickupSource {
    /**
     * Each call builds a new PickupSource from the receiver's AppConfig.
     */
    override fun invoke(receiver: q<*>): PickupSource {
        return PickupSource(receiver.a().a(e_2(AppConfig::class.java), null))
    }
}
