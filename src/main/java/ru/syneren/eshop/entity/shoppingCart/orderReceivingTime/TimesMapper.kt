/*
 * Converts each TimeEntry of a TimesProvider to a PickupTime and keeps their order; an empty times
 * list gives an empty result.
 */
package ru.syneren.eshop.entity.shoppingCart.orderReceivingTime

import ru.syneren.eshop.entity.time.PickupTime

internal object TimesMapper {

    fun mapTimeSlots(provider: TimesProvider): List<PickupTime> {
        return provider.times.map {
            it.toPickupTime()
        }
    }
}
