/*
 * Inflates the clear-cart layout and wires its yes and no buttons to the router of the parent
 * screen fragment.
 */
package ru.syneren.eshop.ui.shoppingCart.clearCart

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import org.kodein.di.direct
import org.kodein.di.generic.instance
import ru.eshop.sonycentre.R
import ru.syneren.eshop.AppKodeinHolder
import ru.syneren.eshop.di.cart.repository.ShoppingCartRepository
import ru.syneren.eshop.ui.ScreenFragment
import ru.syneren.summer.view.android.ArgsFragmentFeature

/**
 * Asks whether to empty the cart: yes takes every product out; either answer goes back.
 */
class ClearCartDialogFragment : Fragment(), ArgsFragmentFeature<ClearCartDialogArgs> {
    /**
     * The args carry nothing, so there is nothing to apply.
     */
    override fun applyArgs(args: ClearCartDialogArgs) {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.shopping_cart_clear_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The dialog must be a child of a ScreenFragment; any other parent, or none, makes this
        // cast throw.
        val router = (parentFragment as ScreenFragment).router
        view.findViewById<View>(R.id.clearYesButton).setOnClickListener {
            // The repository is fetched from the app's Kodein container when the button is
            // pressed. Each product is removed by its catalog item id before the dialog exits.
            val cart = AppKodeinHolder.getKodein().direct.instance<ShoppingCartRepository>()
            cart.getAll().forEach { cart.remove(it.catalogItem.id) }
            router.exit()
        }
        view.findViewById<View>(R.id.clearNoButton).setOnClickListener { router.exit() }
    }
}
