/*
 * Serializable order details: delivery type, contact data for the user and for another receiver,
 * city, address parts and receiving time; all fields but receivingType and
 * isReceivingByAnotherPerson may be null.
 */
package ru.syneren.eshop.domain.entity

import kotlinx.serialization.Serializable
import ru.syneren.eshop.entity.city.City

@Serializable
data class OrderFields(
    val receivingType: DeliveryType,
    val userName: String?,
    val userPhone: String?,
    val userEmail: String?,
    val receiverName: String?,
    val receiverPhone: String?,
    val receiverEmail: String?,
    val comment: String?,
    val city: City?,
    val receivingAddress: String?,
    val receivingTime: ReceivingTime?,
    val formattedReceivingTime: String?,
    val apartment: String?,
    val intercomNumber: String?,
    val floor: String?,
    val entrance: String?,
    val isReceivingByAnotherPerson: Boolean,
) {

    /**
     * An empty companion lets extension functions be called as OrderFields.name().
     */
    companion object
}
