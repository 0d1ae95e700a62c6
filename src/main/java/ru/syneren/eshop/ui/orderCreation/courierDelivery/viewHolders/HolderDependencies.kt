/*
 * Bundles the parent view, order-creation state holder and callback that each block holder
 * receives through its constructor.
 */
package ru.syneren.eshop.ui.orderCreation.courierDelivery.viewHolders

import android.view.ViewGroup
import ru.syneren.eshop.ui.checkout.receiving.OrderCreationCallback
import ru.syneren.eshop.ui.checkout.orderCreation.blocks.adapter.state.OrderCreationStateHolder

class HolderDependencies(
    val parentView: ViewGroup,
    val stateHolder: OrderCreationStateHolder,
    val callback: OrderCreationCallback
)
