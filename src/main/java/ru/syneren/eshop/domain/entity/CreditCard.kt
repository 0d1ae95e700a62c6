/*
 * A saved card: binding id, expiry, masked number, and a type that may be unknown.
 */
package ru.syneren.eshop.domain.entity

data class CreditCard(
        val bindingId: String,
        val expiryDate: String,
        val type: CardType?,
        val maskedPan: String,
) {
    companion object
}
