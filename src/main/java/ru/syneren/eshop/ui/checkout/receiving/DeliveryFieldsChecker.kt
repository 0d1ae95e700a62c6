/*
 * Holds a callback and two order states, and asks the callback to compare the states by getter
 * functions.
 */
package ru.syneren.eshop.ui.checkout.receiving

import ru.syneren.eshop.orderCreation.blocks.OrderBlocksState

// Compares both states by the given getters through the callback.
internal class DeliveryFieldsChecker(
    private val validator: OrderCreationCallback,
    private val firstOrder: OrderBlocksState,
    private val secondOrder: OrderBlocksState
) : (Array<out (OrderBlocksState) -> Any?>) -> Boolean {
    /**
     * The callback gets firstOrder, then secondOrder, then the getters in the given order, and its
     * answer is returned unchanged.
     */
    fun checkProperties(vararg properties: (OrderBlocksState) -> Any?): Boolean =
        validator.compareProperties(firstOrder, secondOrder, *properties)

    /**
     * Array form, so instances work as function values.
     */
    override operator fun invoke(properties: Array<out (OrderBlocksState) -> Any?>): Boolean = checkProperties(*properties)
}
