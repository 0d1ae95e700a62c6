package app.model

import kotlinx.serialization.Serializable

/**
 * The loyalty client as the server sends it. Every field is optional.
 */
@Serializable(with = CloudLoyaltyClientSerializer::class)
data class CloudLoyaltyClient(
    val birthdate: String? = null,
    val bonuses: Double? = null,
    val card: Double? = null,
    val cardString: String? = null,
    val email: String? = null,
    val externalId: String? = null,
    val fullName: String? = null,
    val gender: Double? = null,
    val level: Double? = null,
    val name: String? = null,
    val patronymicName: String? = null,
    val pendingBonuses: Double? = null,
    val phoneNumber: String? = null,
    val surname: String? = null
)
