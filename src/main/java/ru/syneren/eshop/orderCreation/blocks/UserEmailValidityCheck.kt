/*
 * Zero-argument Boolean function reporting whether the owner's current userEmail fully matches
 * OrderBlocksState.emailRegex.
 */
package ru.syneren.eshop.orderCreation.blocks

import kotlin.jvm.internal.Lambda

internal class UserEmailValidityCheck(private val owner: OrderBlocksState) : Lambda<Boolean>(0), () -> Boolean {
    override fun invoke(): Boolean = OrderBlocksState.emailRegex.matches(owner.userEmail)
}
