package generated.eshop.api.client.requests

import app.model.DcCard
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import ru.syneren.summer.api.UseCase
import ru.syneren.summer.api.client.ApiClient

data class GetDcBindingByCardnumberParams(val cardnumber: String)

/**
 * GET dc/binding/{cardnumber}: the loyalty card of that number, with its kind and what it gives;
 * an unknown number answers 404.
 */
class GetDcBindingByCardnumber(
    private val client: ApiClient
) : UseCase<DcCard, GetDcBindingByCardnumberParams> {
    override fun execute(params: GetDcBindingByCardnumberParams, scope: CoroutineScope): Deferred<DcCard> =
        scope.async { client.get(ApiClient.path("dc", "binding", params.cardnumber), DcCard.serializer()) }
}
