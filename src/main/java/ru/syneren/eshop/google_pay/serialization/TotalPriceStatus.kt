/*
 * The required status of the total price in TransactionInfo, with three possible values.
 */
package ru.syneren.eshop.google_pay.serialization

internal enum class TotalPriceStatus {
    NOT_CURRENTLY_KNOWN,
    ESTIMATED,
    FINAL
}
