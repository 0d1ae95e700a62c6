/*
 * Joins the delivery and pickup checkers into one predicate over OrderBlocksState properties,
 * callable as a function.
 */
package ru.syneren.eshop.ui.checkout.receiving

import kotlin.reflect.KProperty1
import ru.syneren.eshop.orderCreation.blocks.OrderBlocksState

// True only when both checkers accept the given properties.
internal class CombinedFieldsChecker(
    private val deliveryChecker: DeliveryFieldsChecker,
    private val pickupChecker: PickupFieldsChecker
) : (Array<out KProperty1<OrderBlocksState, *>>) -> Boolean {
    /**
     * Because of &&, the pickup check runs only if the delivery check passes; each KProperty1 also
     * acts as a getter for the delivery checker.
     */
    fun checkProperties(vararg properties: KProperty1<OrderBlocksState, *>): Boolean =
        deliveryChecker(properties) && pickupChecker(
            properties
        )

    /**
     * Spreads the array back into the vararg form.
     */
    override fun invoke(properties: Array<out KProperty1<OrderBlocksState, *>>): Boolean = checkProperties(*properties)
}
