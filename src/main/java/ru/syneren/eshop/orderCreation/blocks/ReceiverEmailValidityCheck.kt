/*
 * Only when receiving by another person must receiverEmail wholly match
 * OrderBlocksState.emailRegex; otherwise the check passes.
 */
package ru.syneren.eshop.orderCreation.blocks

internal class ReceiverEmailValidityCheck(private val state: OrderBlocksState) : (() -> Boolean) {
    override fun invoke(): Boolean {
        return if (state.isReceivingByAnotherPerson()) {
            OrderBlocksState.emailRegex.matches(state.receiverEmail)
        } else {
            true
        }
    }

}
