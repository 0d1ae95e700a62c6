/*
 * Bound property reference to CodeValidState.remainingTicks. The get and set calls use the
 * receiver passed in, and owner, name and signature describe the Long property for reflection.
 */
package ru.syneren.eshop.presentation.loyalty

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class RemainingTicksProperty(instance: CodeValidState): MutablePropertyReference0(instance) {
    override fun get(): Any? {
        return (receiver as CodeValidState).remainingTicks
    }

    /**
     * Any Number is accepted and widened with toLong, so an Int 5 is stored as 5L. A null or
     * non-Number value throws.
     */
    override fun set(v: Any?) {
        (receiver as CodeValidState).remainingTicks = (v as Number).toLong()
    }

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(CodeValidState::class.java)
    }

    override val name: String
        get() = "remainingTicks"

    override fun getSignature(): String {
        return "getRemainingTicks()J"
    }
}
