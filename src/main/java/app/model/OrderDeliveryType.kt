package app.model

/**
 * Three delivery modes, each mapped by OrderDeliveryTypeSerializer to a lowercase wire string.
 */
enum class OrderDeliveryType {
    UNDEFINED,
    PICKUP,
    DELIVERY
}
