/*
 * Serializable arguments for the confirm-code screen that also supply its fragment constructor;
 * both fields default to null, so a caller can pass only one of them.
 */
package ru.syneren.eshop.ui.loyalty

import app.shared.loyalty.api.model.CardMask
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.syneren.eshop.ui.FragmentProvider

/**
 * The serial name is fixed explicitly, so the stored type name stays the same even if the class is
 * renamed or moved.
 */
@Serializable
@SerialName("ru.syneren.eshop.ui.loyalty.ConfirmCodeFragment.Args")
data class ConfirmCodeArgs(
    val cardMask: CardMask? = null,
    val phoneNumber: String? = null
) : FragmentProvider<ConfirmCodeFragment>(
    ::ConfirmCodeFragment
)
