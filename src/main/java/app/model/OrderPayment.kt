/*
 * Holds an order payment: amount may be null; id, success flag and status are required.
 */
package app.model

import kotlinx.serialization.Serializable

@Serializable
data class OrderPayment(
    val amount: Long? = null,
    val id: String,

    val isSuccessful: Boolean,

    val status: TransactionStatus
) {

    override fun toString(): String =
        "SLOrderPayment(amount=$amount, id=$id, isSuccessful=$isSuccessful, status=$status)"

    companion object {
    }
}
