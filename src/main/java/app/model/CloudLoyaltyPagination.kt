/*
 * Serializable holder for a single numeric total, printed under its own prefixed label.
 */
package app.model

import kotlinx.serialization.Serializable

@Serializable
data class CloudLoyaltyPagination(
    val total: Double
) {
    override fun toString(): String = "SLCloudLoyaltyPagination(total=$total)"
}
