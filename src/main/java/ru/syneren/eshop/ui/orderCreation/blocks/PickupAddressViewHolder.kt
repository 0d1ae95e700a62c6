/*
 * Shows two selectors, one for the city and one for the shop, filled from the shared order state
 * rather than from the block, which only gives their placeholders. Clicks go straight to the two
 * callbacks. Each bind marks a selector as an error when the state does not count its field valid,
 * and keeps the shop selector disabled until a city is chosen.
 */
package ru.syneren.eshop.ui.orderCreation.blocks

import android.view.View
import ru.eshop.sonycentre.R
import ru.syneren.eshop.ViewIds
import ru.syneren.eshop.orderCreation.blocks.OrderBlocksState
import ru.syneren.eshop.orderCreation.blocks.PickupAddress
import ru.syneren.eshop.ui.checkout.orderCreation.utils.setError
import ru.syneren.eshop.ui.orderCreation.courierDelivery.viewHolders.BaseBlockViewHolder
import ru.syneren.eshop.ui.orderCreation.courierDelivery.viewHolders.HolderDependencies
import ru.syneren.eshop.ui.shoppingCart.orderCreation.views.OrderSelectorView

/**
 * The city and the shop to pick the order up from; the shop is chosen among the city's.
 */
class PickupAddressViewHolder(
    dependencies: HolderDependencies,
    onSelectCityClick: () -> Unit,
    onSelectShopClick: () -> Unit
) : BaseBlockViewHolder<PickupAddress>(R.layout.shopping_cart_order_creation_block_pickup_address, dependencies) {
    private val cityView = itemView.findViewById<OrderSelectorView>(ViewIds.cityView)
    private val shopView = itemView.findViewById<OrderSelectorView>(R.id.shopView)

    init {
        cityView.setOnClickListener { onSelectCityClick() }
        shopView.setOnClickListener { onSelectShopClick() }
    }

    override fun bind(block: PickupAddress, state: OrderBlocksState) {
        super.bind(block, state)
        cityView.setPlaceholder(block.city.placeholder)
        // A null city leaves the text empty, so the placeholder hint shows instead.
        cityView.text = state.selectedPickupCity?.name
        cityView.setError(!state.isFieldValid(OrderBlocksState::selectedPickupCity))
        shopView.setPlaceholder(block.shop.placeholder)
        // A missing address falls back to empty, so a shop named Mall with no address reads "Mall,
        // ".
        shopView.text = state.selectedPickupShop?.let { "${it.name}, ${it.address.orEmpty()}" }
        shopView.setError(!state.isFieldValid(OrderBlocksState::selectedPickupShop))
        shopView.isEnabled = state.selectedPickupCity != null
    }

    override fun findView(id: Int): View? = itemView.findViewById(id)
}
