/*
 * Function object that hands each picked DeliveryType to the presenter's setReceivingType, one
 * call per pick.
 */
package ru.syneren.eshop.ui.orderCreation

import ru.syneren.eshop.domain.entity.DeliveryType

internal class ReceivingTypePickListener(private val fragment: OrderCreationFragment) : Function1<DeliveryType, Unit> {

    override fun invoke(it: DeliveryType) = onReceivingTypePicked(it)

    fun onReceivingTypePicked(it: DeliveryType) {
        fragment.presenter.setReceivingType(it)
    }
}
