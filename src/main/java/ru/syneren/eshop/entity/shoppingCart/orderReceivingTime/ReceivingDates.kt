package ru.syneren.eshop.entity.shoppingCart.orderReceivingTime

/**
 * The dates the order can be received on: the custom strings by their weight, then the days of
 * the constant days and exact dates that still have a time left, in date order.
 */
fun Receiving.receivingDates(): List<ReceivingTimeBase> =
    customStrings.sortedBy { it.weight } +
            (constantDays.flatMap { it.schedule } + exactDates.flatMap { it.schedule }).sortedBy { it.daySpan }
