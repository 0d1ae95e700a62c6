/*
 * The cart presenter checks for and shows these dialogs before checkout or clearing.
 */
package ru.syneren.eshop.presentation.shoppingCart

/**
 * The cart screen's dialogs.
 */
interface CartAlertsContract {
    fun showOrderCreationAlert()

    fun hasOrderCreationAlert(): Boolean

    fun showClearDialog()
}
