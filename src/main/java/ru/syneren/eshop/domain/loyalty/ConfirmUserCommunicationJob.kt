package ru.syneren.eshop.domain.loyalty

import app.model.CardType
import app.model.DcCard
import app.model.DcCardByPhoneConfirmation
import app.model.DcCardByPhoneConfirmationSerializer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import ru.syneren.eshop.model.loyalty.LoyaltyCard
import ru.syneren.eshop.model.loyalty.LoyaltyCardKind
import ru.syneren.eshop.model.loyalty.LoyaltyCardType
import ru.syneren.summer.api.UseCase
import ru.syneren.summer.api.client.ApiClient

/**
 * Confirms the phone with the code sent to it (POST dc/binding/byphone/confirm) and gives the
 * discount card bound to that phone.
 */
class ConfirmUserCommunicationJob(
    private val client: ApiClient
) : UseCase<LoyaltyCard, DcCardByPhoneConfirmation> {
    override fun execute(params: DcCardByPhoneConfirmation, scope: CoroutineScope): Deferred<LoyaltyCard> = scope.async {
        client.post("dc/binding/byphone/confirm", DcCardByPhoneConfirmationSerializer, params, DcCard.serializer())
            .toLoyaltyCard(params.phone)
    }
}

/**
 * A bonus card's balance is its bonuses, a discount card's limit its discount.
 */
internal fun DcCard.toLoyaltyCard(confirmedPhone: String) = LoyaltyCard(
    type = LoyaltyCardType.DC,
    phone = phone ?: confirmedPhone,
    number = number,
    balance = bonus?.toDouble(),
    limit = discount?.toDouble(),
    firstName = firstName,
    lastName = lastName,
    middleName = middleName,
    name = description,
    kind = when (type) {
        CardType.DISCOUNT -> LoyaltyCardKind.DISCOUNT
        CardType.BONUS -> LoyaltyCardKind.BONUS
    }
)
