package app.model

import kotlinx.serialization.Serializable

/**
 * Kind of a loyalty card; on the wire "discount" or "bonus", see CardTypeSerializer.
 */
@Serializable(with = CardTypeSerializer::class)
enum class CardType {
    DISCOUNT, BONUS
}
