/*
 * Serializable titled block holding a list of ReceivingField options, with a fixed SerialName for
 * encoding. By default it holds a single UNDEFINED field.
 */
package ru.syneren.eshop.orderCreation.blocks

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import ru.syneren.eshop.domain.entity.DeliveryType

@Serializable
@SerialName("ru.syneren.eshop.entity.shoppingCart.orderCreation.OrderCreationBlock.Titled.ReceivingTypes")
data class ReceivingTypes(
    override val title: String = "",
    override val description: String = "",
    val fields: List<ReceivingField> = listOf(ReceivingField(DeliveryType.UNDEFINED)),
    override val dividerAfter: Boolean = false,
    override val weight: Int = 0
) : TitledBlock() {
    /**
     * Computed once at construction from fields and left out of serialization, so decoding
     * rebuilds it from fields. With the default list it is [UNDEFINED], and with an empty list it
     * is empty.
     */
    @Transient
    val fieldTypes = fields.map { it.type }
}
