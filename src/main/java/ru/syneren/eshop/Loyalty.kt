package ru.syneren.eshop

import kotlinx.serialization.Serializable

/**
 * Input without cardAuthType decodes as CARD_NUMBER instead of failing, without loyaltyType as
 * PHONE.
 */
@Serializable
data class Loyalty(val cardAuthType: CardAuthType = CardAuthType.CARD_NUMBER, val loyaltyType: LoyaltyType = LoyaltyType.PHONE)
