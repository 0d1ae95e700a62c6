/*
 * Registers a Google Pay payment: execute posts the request in an async block and decodes the
 * reply with PaymentResponseSerializer.
 */
package network.api.client.generated.request

import app.model.GooglePayRegisterRequest
import app.model.PaymentResponseSerializer
import app.model.SLPaymentResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import ru.syneren.summer.api.UseCase
import ru.syneren.summer.api.client.ApiClient

/**
 * POST pay/register/googlepay: the order paid with the token Google Pay gave.
 */
class PostPayRegisterGooglepay(private val client: ApiClient) : UseCase<SLPaymentResponse, GooglePayRegisterRequest> {
    override fun execute(params: GooglePayRegisterRequest, scope: CoroutineScope): Deferred<SLPaymentResponse> =
        scope.async {
            // The path is a fixed string, and the request's own serializer() writes the body, so
            // the request's fields decide what is sent.
            client.post("pay/register/googlepay", GooglePayRegisterRequest.serializer(), params, PaymentResponseSerializer)
        }
}
