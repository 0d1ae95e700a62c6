/*
 * Holds a callback and two order states, and asks the callback to compare them by property
 * references rather than plain getters.
 */
package ru.syneren.eshop.ui.checkout.receiving

import kotlin.reflect.KProperty1
import ru.syneren.eshop.orderCreation.blocks.OrderBlocksState

// Compares both states by the given properties through the callback.
internal class PickupFieldsChecker(
    private val validator: OrderCreationCallback,
    private val firstOrder: OrderBlocksState,
    private val secondOrder: OrderBlocksState
) : (Array<out KProperty1<OrderBlocksState, *>>) -> Boolean {
    /**
     * The callback gets firstOrder, then secondOrder, then the properties in the given order, and
     * its answer is returned unchanged.
     */
    fun checkProperties(vararg properties: KProperty1<OrderBlocksState, *>): Boolean =
        validator.compareProperties(firstOrder, secondOrder, *properties)

    /**
     * Array form, so CombinedFieldsChecker can pass its own array straight in.
     */
    override operator fun invoke(properties: Array<out KProperty1<OrderBlocksState, *>>): Boolean = checkProperties(*properties)
}
