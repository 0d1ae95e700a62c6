package ru.syneren.eshop.ui.orderCreation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.screen.args.ArgsFragment
import kotlinx.serialization.KSerializer
import ru.eshop.sonycentre.R
import ru.syneren.eshop.ui.shoppingCart.orderCreation.OrderCreationArgs
import ru.syneren.summer.view.android.ArgsFragmentFeature

/**
 * Order creation for the products in its arguments.
 */
class OrderCreationFragment : ArgsFragment<OrderCreationArgs>(), ArgsFragmentFeature<OrderCreationArgs> {
    override val serializer: KSerializer<OrderCreationArgs> = OrderCreationArgs.serializer()

    override fun applyArgs(args: OrderCreationArgs) {
        saveArgs(args)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.shopping_cart_order_creation_fragment, container, false)
}
