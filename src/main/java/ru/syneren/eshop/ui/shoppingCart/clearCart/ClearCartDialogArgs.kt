/*
 * Describes the clear-cart dialog as a provider of ClearCartDialogFragment that takes no arguments
 * and is serialized as an empty structure.
 */
package ru.syneren.eshop.ui.shoppingCart.clearCart

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.syneren.eshop.ui.FragmentProvider
import ru.syneren.eshop.ui.catalog.products.OptionalFieldsSerializer

/**
 * The question whether to empty the cart.
 */
@Serializable
@SerialName("ru.syneren.eshop.ui.shoppingCart.clearCart.ClearCartDialogFragment.Args")
class ClearCartDialogArgs : FragmentProvider<ClearCartDialogFragment>(::ClearCartDialogFragment) {
    /**
     * Hands out the hand-written serializer below as this class's serializer.
     */
    companion object {
        fun serializer(): KSerializer<ClearCartDialogArgs> = ClearCartDialogArgsSerializer
    }
}

object ClearCartDialogArgsSerializer : OptionalFieldsSerializer<ClearCartDialogArgs>(
    "ru.syneren.eshop.ui.shoppingCart.clearCart.ClearCartDialogFragment.Args",
    emptyList()
) {
    override fun values(obj: ClearCartDialogArgs) = emptyList<Any?>()

    /**
     * There are no fields, so the values are ignored and every decode yields a fresh instance.
     */
    override fun create(values: List<Any?>) = ClearCartDialogArgs()
}
