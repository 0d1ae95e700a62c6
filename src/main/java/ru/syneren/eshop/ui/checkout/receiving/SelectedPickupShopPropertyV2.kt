/*
 * Same selectedPickupShop property as SelectedPickupShopProperty, as a separate reference.
 */
package ru.syneren.eshop.ui.checkout.receiving

import ru.syneren.eshop.orderCreation.blocks.OrderBlocksState

internal val SelectedPickupShopPropertyV2 = OrderBlocksState::selectedPickupShop
