/*
 * Serializable arguments for the loyalty info screen that supply its fragment constructor; the
 * card may be null but has no default, so callers must pass it explicitly.
 */
package ru.syneren.eshop.ui.loyalty

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.syneren.eshop.data.loyalty.LoyaltyCard
import ru.syneren.eshop.ui.FragmentProvider

@Serializable
@SerialName("ru.syneren.eshop.ui.loyalty.LoyaltyInfoFragment.Args")
data class LoyaltyInfoArgs(
    val loyaltyCard: LoyaltyCard?
) : FragmentProvider<LoyaltyInfoFragment>(
    ::LoyaltyInfoFragment
)
