/*
 * Bound property reference to CodeValidState.isLoadingShowed with the same contract as
 * LoadingShowedPresenterProperty. Reads and writes act on the constructor's receiver, and owner,
 * name and signature report the property for reflection.
 */
package ru.syneren.eshop.presentation.loyalty

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class LoadingShowedPresenterPropertyRef(instance: CodeValidState): MutablePropertyReference0(instance) {
    override fun get(): Any? {
        return (receiver as CodeValidState).isLoadingShowed
    }

    /**
     * Any value that is not a non-null Boolean fails the cast and throws before the store is
     * changed.
     */
    override fun set(v: Any?) {
        (receiver as CodeValidState).isLoadingShowed= v as Boolean
    }

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(CodeValidState::class.java)
    }

    override val name: String
        get() = "isLoadingShowed"

    override fun getSignature(): String {
        return "isLoadingShowed()Z"
    }
}
