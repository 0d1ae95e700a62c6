/*
 * View contract that adds a hide-error call to the shared presentation view.
 */
package ru.syneren.eshop.presentation.loyalty

import ru.syneren.eshop.presentation.PresentationView

interface PhoneMessageView : PresentationView {

    fun hideError()
}
