/*
 * Describes one tab by its ScreenType. The type picks the root screen's args and is the only thing
 * serialized, as the enum constant's name. Deserializing rebuilds the provider from that name, so
 * rootArgs is computed again each time rather than stored.
 */
package ru.syneren.eshop.ui

import kotlinx.serialization.Decoder
import kotlinx.serialization.Encoder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialDescriptor
import kotlinx.serialization.internal.StringDescriptor
import ru.syneren.eshop.ScreenType
import ru.syneren.eshop.ui.about.AboutFragment
import ru.syneren.eshop.ui.board.page.BoardArgs
import ru.syneren.eshop.ui.catalog.category.CategoryArgs
import ru.syneren.eshop.ui.feedback.FeedbackArgs
import ru.syneren.eshop.ui.loyalty.loyaltyRootArgs
import ru.syneren.eshop.ui.shoppingCart.cart.ShoppingCartArgs
import ru.syneren.eshop.ui.shops.CitiesArgs

/**
 * The arguments of a tab: its type, and the screen the tab starts with.
 */
class ScreenFragmentProvider(val type: ScreenType) : FragmentProvider<ScreenFragment>(::ScreenFragment) {
    /**
     * The screen the tab opens with.
     */
    val rootArgs: FragmentProvider<*>?
        get() = when (type) {
            // The board tab starts on the board with id "board", with no title and not as a
            // catalog board.
            ScreenType.BOARD -> BoardArgs("board", null, false)
            ScreenType.CATALOG -> CategoryArgs(null, null)
            ScreenType.SHOPPING_CART -> ShoppingCartArgs()
            ScreenType.SHOPS -> CitiesArgs()
            ScreenType.ABOUT -> AboutFragment.Args()
            ScreenType.FEEDBACK -> FeedbackArgs()
            ScreenType.LOYALTY -> loyaltyRootArgs()
        }

    companion object {
        /**
         * Returns the hand-written serializer, so callers can use
         * ScreenFragmentProvider.serializer() as they would a generated one.
         */
        fun serializer(): KSerializer<ScreenFragmentProvider> = ScreenFragmentProviderSerializer
    }
}

object ScreenFragmentProviderSerializer : KSerializer<ScreenFragmentProvider> {
    /**
     * A string descriptor, since the provider is written as a single string.
     */
    override val descriptor: SerialDescriptor = StringDescriptor

    override fun serialize(encoder: Encoder, obj: ScreenFragmentProvider) {
        encoder.encodeString(obj.type.name)
    }

    /**
     * valueOf throws IllegalArgumentException for a name that is not a ScreenType constant.
     */
    override fun deserialize(decoder: Decoder) = ScreenFragmentProvider(ScreenType.valueOf(decoder.decodeString()))
}
