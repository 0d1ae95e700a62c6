package ru.syneren.eshop

import kotlinx.serialization.json.b_2
import org.kodein.di.a.q
import org.kodein.di.e_2
import ru.syneren.eshop.catalog.PickupStore

/** Kodein binding factory that builds a [PickupStore] with the application context. */
internal class PickupStoreProvider(private val outer: AppComponent): (q<*>) -> PickupStore {
    /**
     * Passing applicationContext means the store never keeps a shorter-lived context. The b_2
     * instance comes from the receiver.
     */
    override fun invoke(receiver: q<*>): PickupStore =
        PickupStore(outer.context.applicationContext, receiver.a().a(e_2(b_2::class.java), null))
}
