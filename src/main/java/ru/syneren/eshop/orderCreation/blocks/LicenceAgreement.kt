/*
 * Serializable order-creation block holding agreement text and a LicenceLink, plus the divider
 * flag and weight shared with other blocks.
 */
package ru.syneren.eshop.orderCreation.blocks

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ru.syneren.eshop.entity.shoppingCart.orderCreation.OrderCreationBlock.LicenceAgreement")
data class LicenceAgreement(
    val text: String = "",
    val link: LicenceLink = LicenceLink(),
    override val dividerAfter: Boolean = false,
    override val weight: Int = 0
) : OrderCreationBlock() {
    companion object {
        /**
         * Callers asking the companion for a serializer get LicenceAgreementSerializer.
         */
        fun serializer(): KSerializer<LicenceAgreement> = LicenceAgreementSerializer
    }
}
