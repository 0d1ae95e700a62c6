/*
 * Creates an order on the server: execute posts the given order in an async block and decodes the
 * server's reply.
 */
package network.api.client.generated.request

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import network.api.client.generated.model.OrderResponse
import network.api.client.generated.model.OrderResponseSerializer
import ru.syneren.summer.api.UseCase
import ru.syneren.summer.api.client.ApiClient

/**
 * POST orders: the order the server makes of the one sent.
 */
class PostOrders(private val client: ApiClient) : UseCase<OrderResponse, OrderResponse> {
    /**
     * One serializer both writes the order that is sent and reads the order that is returned.
     */
    override fun execute(params: OrderResponse, scope: CoroutineScope): Deferred<OrderResponse> =
        scope.async { client.post("orders", OrderResponseSerializer, params, OrderResponseSerializer) }
}
