package ru.syneren.eshop.presentation.shoppingCart

import ru.syneren.eshop.domain.entity.OrderWithRelations
import ru.syneren.eshop.domain.entity.ShoppingCart

/**
 * What the cart screen shows: its products and their total, the most recent order, and whether
 * a refresh runs.
 */
interface ShoppingCartViewContract {
    var products: List<ShoppingCart.Item>
    var totalPrice: Float
    var recentOrder: OrderWithRelations?
    var isRefreshing: Boolean
}
