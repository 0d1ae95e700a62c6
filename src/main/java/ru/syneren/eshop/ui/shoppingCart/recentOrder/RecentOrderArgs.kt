/*
 * Wraps one order with its relations as the argument of the recent-order screen, serialized under
 * a fixed name through OrderWithRelationsSerializer. RecentOrderArgs also serves as the
 * FragmentProvider for RecentOrderFragment.
 */
package ru.syneren.eshop.ui.shoppingCart.recentOrder

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.syneren.eshop.domain.entity.OrderWithRelations
import ru.syneren.eshop.domain.entity.OrderWithRelationsSerializer
import ru.syneren.eshop.ui.FragmentProvider
import ru.syneren.eshop.ui.catalog.products.OptionalFieldsSerializer

/**
 * An order to show in full.
 */
@Serializable
@SerialName("ru.syneren.eshop.ui.shoppingCart.recentOrder.RecentOrderFragment.Args")
class RecentOrderArgs(val order: OrderWithRelations) : FragmentProvider<RecentOrderFragment>(::RecentOrderFragment) {
    companion object {
        fun serializer(): KSerializer<RecentOrderArgs> = RecentOrderArgsSerializer
    }
}

object RecentOrderArgsSerializer : OptionalFieldsSerializer<RecentOrderArgs>(
    "ru.syneren.eshop.ui.shoppingCart.recentOrder.RecentOrderFragment.Args",
    listOf("order" to OrderWithRelationsSerializer)
) {
    /**
     * The one field is written at index 0 and read back at the same index by create.
     */
    override fun values(obj: RecentOrderArgs) = listOf(obj.order)

    override fun create(values: List<Any?>) = RecentOrderArgs(values[0] as OrderWithRelations)
}
