/*
 * Registers a card payment with the bank: execute posts the request in an async block and decodes
 * the reply with PayRegisterSberbankResponseSerializer.
 */
package network.api.client.generated.request

import app.model.PayRegisterRequest
import app.model.PayRegisterSberbankResponse
import app.model.PayRegisterSberbankResponseSerializer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import ru.syneren.summer.api.UseCase
import ru.syneren.summer.api.client.ApiClient

/**
 * POST pay/register/sberbank: the bank's page where the order is paid by card.
 */
class PostPayRegisterSberbank(private val client: ApiClient) : UseCase<PayRegisterSberbankResponse, PayRegisterRequest> {
    override fun execute(params: PayRegisterRequest, scope: CoroutineScope): Deferred<PayRegisterSberbankResponse> =
        scope.async {
            // The request's own serializer() writes the body; a failed post fails the returned
            // Deferred.
            client.post("pay/register/sberbank", PayRegisterRequest.serializer(), params, PayRegisterSberbankResponseSerializer)
        }
}
