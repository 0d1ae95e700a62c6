package ru.syneren.eshop.entity.shoppingCart.orderReceivingTime

/**
 * @param minInterval - Minimum interval in days where date can exist
 * @param maxInterval - Maximum interval in days where date can exist
 */
interface IntervalBounds {
    /**
     * ConstantDay implements this with minInterval defaulting to 0.
     */
    val minInterval: Int
    val maxInterval: Int
}
