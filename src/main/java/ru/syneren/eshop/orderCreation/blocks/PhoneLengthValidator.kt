package ru.syneren.eshop.orderCreation.blocks

/**
 * Only the receiver phone's length is checked, and only when another person receives.
 */
internal class PhoneLengthValidator(private val state: OrderBlocksState) : (() -> Boolean) {
    override fun invoke(): Boolean {
        // A leading "+" adds one character to the expected phone length
        return if (state.isReceivingByAnotherPerson()) {
            state.receiverPhone.length == if (state.receiverPhone.startsWith("+")) {
                12
            } else {
                11
            }
        } else {
            true
        }
    }
}
