/*
 * Holds an order service entry. All seven fields are nullable and default to null, so any subset
 * may be given, and toString lists all seven.
 */
package app.model

import kotlinx.serialization.Serializable

@Serializable data class OrderServiceItem(
    val description: String? = null,
    val id: String? = null,
    val image: String? = null,
    val name: String? = null,
    val price: Double? = null,
    val remoteId: String? = null,
    val serviceId: String? = null
) {
    override fun toString(): String =
        "SLOrderServiceItem(description=$description, id=$id, image=$image, name=$name, price=$price" +
            ", remoteId=$remoteId, serviceId=$serviceId)"
}
