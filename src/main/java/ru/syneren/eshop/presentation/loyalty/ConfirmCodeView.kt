package ru.syneren.eshop.presentation.loyalty

import ru.syneren.eshop.entity.loyalty.LoyaltyCard

/**
 * The field the code is entered in: reset drops the message about the code before a new code is
 * asked for, clear empties the field.
 */
interface CodeInput {
    fun reset()

    fun clear()
}

/**
 * show tells that the phone has no card; showConfirmed gets the card of the confirmed phone.
 */
interface ConfirmCodeView : CodeInput {
    fun show()

    fun showConfirmed(card: LoyaltyCard)
}

/**
 * What the screen offers after a failure: going back to change the phone, the message that the
 * code was not accepted, neither; update offers a new code once the countdown is over.
 */
interface ConfirmCodeRouter {
    fun showPhone()

    fun showCloud()

    fun hide()

    fun update()
}
