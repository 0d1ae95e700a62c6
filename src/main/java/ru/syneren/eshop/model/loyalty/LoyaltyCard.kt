package ru.syneren.eshop.model.loyalty

/**
 * A discount (DC) or cloud loyalty card with its owner; phone is the key it is stored under.
 */
data class LoyaltyCard(
    val type: LoyaltyCardType,
    val phone: String,
    val number: String? = null,
    val cardId: Long? = null,
    val ownerName: String? = null,
    val balance: Double? = null,
    val bonusBalance: Double? = null,
    val limit: Double? = null,
    val cardSeries: String? = null,
    val email: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val middleName: String? = null,
    val birthDate: String? = null,
    val createdAt: Long? = null,
    val updatedAt: Long? = null,
    val name: String? = null,
    val kind: LoyaltyCardKind? = null
)
