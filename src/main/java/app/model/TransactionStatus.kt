/*
 * Declares six fixed transaction status values, NONE being one of them.
 */
package app.model

public enum class TransactionStatus {
	APPROVED, DEPOSITED, REVERSED, REFUNDED, DECLINEDBYTIMEOUT, NONE
}
