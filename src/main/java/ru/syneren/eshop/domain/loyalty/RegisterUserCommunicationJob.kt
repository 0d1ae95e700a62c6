package ru.syneren.eshop.domain.loyalty

import app.model.DcBindingByPhoneRequest
import app.model.DcBindingByPhoneRequestSerializer
import io.ktor.http.HttpMethod
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import ru.syneren.summer.api.UseCase
import ru.syneren.summer.api.client.ApiClient

data class RegisterUserCommunicationParams(val phone: String)

/**
 * Registers the user's phone for a loyalty card (POST dc/binding/byphone): the server sends a
 * confirmation code to it.
 */
class RegisterUserCommunicationJob(
    private val client: ApiClient
) : UseCase<Unit, RegisterUserCommunicationParams> {
    override fun execute(params: RegisterUserCommunicationParams, scope: CoroutineScope): Deferred<Unit> = scope.async {
        val body = client.json.stringify(DcBindingByPhoneRequestSerializer, DcBindingByPhoneRequest(params.phone))
        client.request(HttpMethod.Post, "dc/binding/byphone", body)
        Unit
    }
}
