/*
 * View contract that adds a retry prompt to the shared presentation view.
 */
package ru.syneren.eshop.presentation.loyalty

import ru.syneren.eshop.presentation.PresentationView

interface DiscountMessageView : PresentationView {

    fun showRetry()
}
