/*
 * Bound property reference to LoyaltyCardState.isLoadingShowed, behaving like
 * LoadingShowedViewProperty. Reads and writes go to the bound receiver, and owner, name and
 * signature describe the property for reflection.
 */
package ru.syneren.eshop.presentation.loyalty

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class LoadingShowedViewPropertyRef(instance: LoyaltyCardState): MutablePropertyReference0(instance) {
    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(LoyaltyCardState::class.java)
    }

    override fun getSignature(): String {
        return "isLoadingShowed()Z"
    }

    override fun get(): Any? {
        return (receiver as LoyaltyCardState).isLoadingShowed
    }

    override val name: String
        get() = "isLoadingShowed"

    /**
     * A null or non-Boolean value fails the cast and throws, leaving the flag unchanged.
     */
    override fun set(v: Any?) {
        (receiver as LoyaltyCardState).isLoadingShowed = v as Boolean
    }
}
