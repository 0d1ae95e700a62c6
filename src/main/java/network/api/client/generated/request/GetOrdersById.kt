/*
 * Fetches one order by id: execute starts an async GET in the caller's scope and decodes the reply
 * with OrderResponseSerializer.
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
 * GET orders/{id}: the order as it stands on the server.
 */
class GetOrdersById(private val client: ApiClient) : UseCase<OrderResponse, String> {
    /**
     * params is the order id itself, placed after orders in the path.
     */
    override fun execute(params: String, scope: CoroutineScope): Deferred<OrderResponse> =
        scope.async { client.get(ApiClient.path("orders", params), OrderResponseSerializer) }
}
