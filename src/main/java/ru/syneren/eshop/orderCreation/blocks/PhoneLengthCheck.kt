package ru.syneren.eshop.orderCreation.blocks

import kotlin.jvm.internal.Lambda

// Expected phone length: 12 characters with a "+", 11 without
internal class PhoneLengthCheck(private val owner: OrderBlocksState) : Lambda<Boolean>(0), () -> Boolean {
    /**
     * Only length is counted: a "+" anywhere, e.g. "+7" plus ten digits, gives 12.
     */
    override fun invoke(): Boolean = owner.userPhone.length == if (owner.userPhone.contains("+")) 12 else 11
}
