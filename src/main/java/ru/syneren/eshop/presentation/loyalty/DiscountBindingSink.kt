/*
 * Outward callbacks for the discount screen: continue onward, or report a bound card.
 */
package ru.syneren.eshop.presentation.loyalty

import app.model.DcCard

interface DiscountBindingSink {
    fun navigateNext()

    fun onDiscountBound(card: DcCard)
}
