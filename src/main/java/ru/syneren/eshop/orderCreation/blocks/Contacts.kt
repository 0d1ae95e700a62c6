package ru.syneren.eshop.orderCreation.blocks

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The buyer's contact fields. Defaults let absent fields decode.
 */
@Serializable(with = ContactsSerializer::class)
@SerialName("ru.syneren.eshop.entity.shoppingCart.orderCreation.OrderCreationBlock.Titled.Contacts")
data class Contacts(
    override val title: String = "",
    override val description: String = "",
    val name: ValidatableField = ValidatableField(),
    val phone: ValidatableField = ValidatableField(),
    val email: ValidatableField = ValidatableField(),
    override val dividerAfter: Boolean = false,
    override val weight: Int = 0
) : TitledBlock()
