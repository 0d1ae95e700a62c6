/*
 * Lists the order states as nine enum constants whose ordinals follow this declaration order.
 */
package app.model

enum class OrderStatus {
    CART, CREATE, CONFIRMED, AWAIT, PAY, DELIVERY, COMPLETE, CANCELLED, REJECTED
}
