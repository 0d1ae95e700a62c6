package ru.syneren.eshop.orderCreation.blocks

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The link text in the licence agreement block and the address it opens.
 */
@Serializable(with = LicenceLinkSerializer::class)
@SerialName("ru.syneren.eshop.entity.shoppingCart.orderCreation.OrderCreationBlock.LicenceAgreement.Link")
data class LicenceLink(
    val text: String = "",
    val url: String = ""
)
