/*
 * Bound zero-argument property reference, usable as a KProperty0, that reads pickupTimesPresenter
 * from the given OrderCreationPresenter. The name and JVM getter signature passed up describe that
 * property.
 */
package ru.syneren.eshop.ui.orderCreation

import kotlin.jvm.internal.PropertyReference0Impl
import ru.syneren.eshop.presentation.shoppingCart.orderCreation.OrderCreationPresenter

internal class PickupTimesPresenterProperty(receiver: OrderCreationPresenter) : PropertyReference0Impl(
        receiver,
        OrderCreationPresenter::class.java,
        "pickupTimesPresenter",
        "getPickupTimesPresenter()Lru/syneren/eshop/presentation/shoppingCart/orderCreation/selectors/SimpleOrderSelectorPresenter;",
        0
) {
    /**
     * The cast always holds, since the constructor accepts only an OrderCreationPresenter
     * receiver.
     */
    override fun get(): Any = (receiver as OrderCreationPresenter).pickupTimesPresenter
}
