/*
 * Bound property reference to CodeValidState.isLoadingShowed. The get and set calls go straight to
 * the receiver given at construction, while owner, name and signature describe that property for
 * reflection.
 */
package ru.syneren.eshop.presentation.loyalty

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class LoadingShowedPresenterProperty(instance: CodeValidState): MutablePropertyReference0(instance) {
    override fun get(): Any? {
        return (receiver as CodeValidState).isLoadingShowed
    }

    /**
     * The value is cast to Boolean, so any value that is not a non-null Boolean throws instead of
     * being stored.
     */
    override fun set(value: Any?) {
        (receiver as CodeValidState).isLoadingShowed= value as Boolean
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
