package ru.syneren.eshop

import kotlinx.serialization.Serializable

/**
 * Input without cardAuthType decodes as CARD_NUMBER instead of failing.
 */
@Serializable
data class Loyalty(val cardAuthType: CardAuthType = CardAuthType.CARD_NUMBER)
