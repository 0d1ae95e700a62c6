package ru.syneren.eshop.ui.loyalty

import org.kodein.di.direct
import org.kodein.di.generic.instance
import ru.syneren.eshop.CardAuthType
import ru.syneren.eshop.Configuration
import ru.syneren.eshop.appKodein
import ru.syneren.eshop.di.loyalty.repository.LoyaltyCardRepository
import ru.syneren.eshop.ui.FragmentProvider

/**
 * The loyalty tab starts with the card kept on the device, else with the registration the shop
 * configures: by the owner's phone or by the card's number.
 */
fun loyaltyRootArgs(): FragmentProvider<*> {
    val card = runCatching { appKodein.direct.instance<LoyaltyCardRepository>().get() }.getOrNull()
    return when {
        card != null -> LoyaltyInfoArgs(card)
        appKodein.direct.instance<Configuration>().loyalty.cardAuthType == CardAuthType.PHONE_NUMBER -> EnterPhoneNumberArgs()
        else -> EnterDiscountNumberArgs()
    }
}
