/*
 * Marks a history entry as a credit, shown with plus, or a debit, shown with minus.
 */
package ru.syneren.eshop.ui.history.adapters

enum class HistoryType {

    POSITIVE, NEGATIVE
}
