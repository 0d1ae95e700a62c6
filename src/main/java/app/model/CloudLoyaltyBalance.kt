package app.model

import kotlinx.serialization.Serializable

/**
 * Состояние лояльности связанное с пользователем на сервере
 */
@Serializable(with = CloudLoyaltyBalanceSerializer::class)
data class CloudLoyaltyBalance(
    /**
     * Бонусы которыми обладает пользователь
     */
    val bonuses: List<CloudLoyaltyBonuses>? = null,
    val client: CloudLoyaltyClient? = null,
){
    /**
     * Prints the SL-prefixed name that the serial descriptor also uses.
     */
    override fun toString(): String = "SLCloudLoyaltyBalance(bonuses=$bonuses, client=$client)"

    companion object
}
