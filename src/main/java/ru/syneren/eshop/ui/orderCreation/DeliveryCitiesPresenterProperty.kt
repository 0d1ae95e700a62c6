/*
 * Bound zero-argument property reference, usable as a KProperty0, that reads
 * deliveryCitiesPresenter from the given OrderCreationPresenter. The name and JVM getter signature
 * passed up describe that property.
 */
package ru.syneren.eshop.ui.orderCreation

import kotlin.jvm.internal.PropertyReference0Impl
import ru.syneren.eshop.presentation.shoppingCart.orderCreation.OrderCreationPresenter

internal class DeliveryCitiesPresenterProperty(receiver: OrderCreationPresenter) : PropertyReference0Impl(
        receiver,
        OrderCreationPresenter::class.java,
        "deliveryCitiesPresenter",
        "getDeliveryCitiesPresenter()Lru/syneren/eshop/presentation/shoppingCart/orderCreation/selectors/CityOrderSelectorPresenter;",
        0
) {
    /**
     * The cast always holds, since the constructor accepts only an OrderCreationPresenter
     * receiver.
     */
    override fun get(): Any = (receiver as OrderCreationPresenter).deliveryCitiesPresenter
}
