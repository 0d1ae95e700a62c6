package ru.syneren.eshop.orderCreation.blocks

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Отображает % суммы от заказа, который будет начислен покупателю после исполнения заказа
 *
 * @param text - текст рядом с информирующей суммой
 * @param cashBackPercent - % от компенсации суммы за текущий заказ
 *
 */
@Serializable
@SerialName("ru.syneren.eshop.entity.shoppingCart.orderCreation.OrderCreationBlock.CashBack")
data class CashBack(
    val text: String = "",
    val cashBackPercent: Int,
    override val dividerAfter: Boolean = false,
    override val weight: Int = 0
) : OrderCreationBlock()
