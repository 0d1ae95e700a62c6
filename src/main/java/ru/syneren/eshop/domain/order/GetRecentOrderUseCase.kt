package ru.syneren.eshop.domain.order

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import network.api.client.generated.request.GetOrdersById
import ru.syneren.eshop.di.order.data.OrderRepository
import ru.syneren.eshop.domain.entity.OrderWithRelations
import ru.syneren.eshop.domain.entity.toEntity
import ru.syneren.summer.api.UseCase

/**
 * The recent order with its status from the server, kept for the next time; null when no order
 * was made here.
 */
class GetRecentOrderUseCase(
    private val orders: OrderRepository,
    private val getOrdersById: GetOrdersById
) : UseCase<OrderWithRelations?, Unit> {
    override fun execute(params: Unit, scope: CoroutineScope): Deferred<OrderWithRelations?> = scope.async {
        orders.getRecentOrder()?.id?.let { id ->
            getOrdersById.execute(id, this).await().toEntity().also { orders.saveRecentOrder(it) }
        }
    }
}
