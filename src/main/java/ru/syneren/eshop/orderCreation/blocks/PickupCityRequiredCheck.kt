/*
 * Passes for any receiving type except PICKUP; for PICKUP it requires a non-null
 * selectedPickupCity.
 */
package ru.syneren.eshop.orderCreation.blocks

import ru.syneren.eshop.domain.entity.DeliveryType

internal class PickupCityRequiredCheck(private val state: OrderBlocksState): () -> Boolean {
    override fun invoke(): Boolean {
        return (state.receivingType != DeliveryType.PICKUP || state.selectedPickupCity != null)
    }
}
