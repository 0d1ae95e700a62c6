/*
 * Converts an API OrderResponse into the OrderWithRelations domain entity. Pickup details and a
 * cash-payment hint are pulled out of the generic properties list, and the second-based timestamps
 * are multiplied by 1000. The start and end pickup bounds both come from the one pickupTime
 * property through extractTimestamp. When cashPaymentType holds a recognized value, it decides
 * PaymentMethodType ahead of paymentType.
 */
package ru.syneren.eshop.domain.entity

import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.int
import network.api.client.generated.model.OrderResponse
import app.model.PaymentType
import app.model.Property
import ru.syneren.eshop.util.PropertyFinder
import ru.syneren.eshop.util.values

fun OrderResponse.toEntity(): OrderWithRelations {
    // Null only when properties is null; extractTimestamp gives milliseconds, or -1 for a
    // missing pickupTime property.
    val pickupTimeStart =
        properties?.extractTimestamp("date_start")

    // The end bound is read from the same pickupTime object, field date_end, with the same null
    // and -1 rules as the start.
    val pickupTimeEnd =
        properties?.extractTimestamp("date_end")

    // Takes the raw primitive content of the first value, so a JSON string arrives as its plain
    // text.
    val pickupTimeStr = properties
        ?.firstOrNull { it.name == "pickupTimeStr" }
        ?.values
        ?.firstOrNull()
        ?.primitive?.content

    // Unlike pickupTimeStr, this uses the first value's toString() form, not its primitive
    // content.
    val pickupPlace = properties
        ?.firstOrNull { it.name == "pickupPlace" }
        ?.values
        ?.firstOrNull()
        ?.toString()

    val cashPaymentType = properties?.let { PropertyFinder.findString(it, "cashPaymentType") }

    // A null timestamp stays null; otherwise it is scaled by 1000, e.g. 1600 becomes 1600000.
    val createdAt = this.createdAt?.let { it * 1000 }
    val updatedAt = this.updatedAt?.let { it * 1000 }

    // A missing item list becomes an empty list, because the entity's items must be non-null.
    val items = this.items?.map {
        OrderItemMapper.toEntity(it)
    }.orEmpty()

    // "cashUponReceipt" or "cardUponReceipt" wins outright. Any other value, or no hint, falls
    // back to paymentType, e.g. paymentType CARD with no hint gives ONLINE.
    val paymentMethodType = when (cashPaymentType) {
        "cashUponReceipt" -> PaymentMethodType.CASH
        "cardUponReceipt" -> PaymentMethodType.CARD
        else -> {
            when (paymentType) {
                PaymentType.CARD -> PaymentMethodType.ONLINE
                PaymentType.CASH -> PaymentMethodType.CASH
                PaymentType.CARDONDELIVERY -> PaymentMethodType.CARD
                // An order without a paymentType is treated as paid online.
                null -> PaymentMethodType.ONLINE
            }
        }
    }

    return OrderWithRelations(
        createdAt = createdAt,
        email = email,
        error = error,
        firstName = firstName,
        id = id,
        lastName = lastName,
        middleName = middleName,
        number = number,
        paymentType = paymentType,
        phone = phone,
        remoteId = remoteId,
        status = status,
        updatedAt = updatedAt,
        userId = userId,
        delivery = delivery,
        items = items,
        payment = payment,
        services = services,
        pickupTimeStart = pickupTimeStart,
        pickupTimeEnd = pickupTimeEnd,
        pickupPlace = pickupPlace,
        paymentMethodType = paymentMethodType,
        receivingDate = pickupTimeStr,
    )
}

// Reads the given field of the first "pickupTime" object, multiplied by 1000;
// -1 when there is no such property or the field is null.
private fun List<Property>.extractTimestamp(key: String): Long {
    val pickupTimes = this.firstOrNull { it.name == "pickupTime" }
        ?.values
        ?.map { it.jsonObject }
    // Only the first pickupTime object is consulted; a JsonNull field yields -1.
    return if (pickupTimes != null && pickupTimes.first().getValue(key) !is JsonNull) {
        // The field is read as an Int, then widened to Long before multiplying, so 1600 becomes
        // 1600000 without Int overflow.
        pickupTimes.first().getValue(key).primitive.int.toLong() * 1000
    } else {
        -1
    }
}
