package ru.syneren.eshop.orderCreation.blocks

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so input carrying only the type tag still decodes.
 */
@Serializable
@SerialName("ru.syneren.eshop.entity.shoppingCart.orderCreation.OrderCreationBlock.LicenceAgreement")
data class LicenceAgreementBlock(val text: String = "", val link: LicenceLink = LicenceLink(), override val dividerAfter: Boolean = false, override val weight: Int = 0) : OrderCreationBlock()
