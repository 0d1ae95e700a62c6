package ru.syneren.eshop.entity.shoppingCart.orderReceivingTime

/**
 * Schedule for days with custom time
 *
 * [ConstantDay]
 * [ExactDate]
 */
interface TimesProvider {
    /**
     * ConstantDay and ExactDate both build their timeSlots from this list through TimesMapper.
     */
    val times: List<TimeEntry>
}
