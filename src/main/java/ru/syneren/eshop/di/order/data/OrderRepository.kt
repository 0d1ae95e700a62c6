package ru.syneren.eshop.di.order.data

import ru.syneren.eshop.domain.entity.OrderWithRelations

/**
 * The order made last on this device, as it was last seen.
 */
interface OrderRepository {
    fun getRecentOrder(): OrderWithRelations?

    fun saveRecentOrder(order: OrderWithRelations)
}
