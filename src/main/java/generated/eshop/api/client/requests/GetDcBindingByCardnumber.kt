package generated.eshop.api.client.requests

import app.model.DcCardMask
import app.model.DcCardMaskSerializer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import ru.syneren.summer.api.UseCase
import ru.syneren.summer.api.client.ApiClient

data class GetDcBindingByCardnumberParams(val cardnumber: String)

/**
 * GET dc/binding/{cardnumber}: the discount card of that number, with the masked phone it is bound
 * to; an unknown number answers 404.
 */
class GetDcBindingByCardnumber(
    private val client: ApiClient
) : UseCase<DcCardMask, GetDcBindingByCardnumberParams> {
    override fun execute(params: GetDcBindingByCardnumberParams, scope: CoroutineScope): Deferred<DcCardMask> =
        scope.async { client.get(ApiClient.path("dc", "binding", params.cardnumber), DcCardMaskSerializer) }
}
