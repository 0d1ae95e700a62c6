/*
 * Fetches an info system by its name: execute starts an async GET in the caller's scope and
 * decodes the body with SLInfosystemSerializer.
 */
package generated.eshop.api.client.requests

import app.model.SLInfosystem
import app.model.SLInfosystemSerializer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import ru.syneren.summer.api.UseCase
import ru.syneren.summer.api.client.ApiClient

data class GetStaticInfosystembynameByInfosystemnameParams(val infosystemName: String)

/**
 * GET static/infosystembyname/{infosystemName}: the info system of that name.
 */
class GetStaticInfosystembynameByInfosystemname(
    private val client: ApiClient
) : UseCase<SLInfosystem, GetStaticInfosystembynameByInfosystemnameParams> {
    /**
     * The name is one path segment after infosystembyname; a failed request surfaces when the
     * Deferred is awaited.
     */
    override fun execute(params: GetStaticInfosystembynameByInfosystemnameParams, scope: CoroutineScope): Deferred<SLInfosystem> =
        scope.async { client.get(ApiClient.path("static", "infosystembyname", params.infosystemName), SLInfosystemSerializer) }
}
