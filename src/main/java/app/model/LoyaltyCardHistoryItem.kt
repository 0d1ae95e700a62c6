/*
 * Models one loyalty card operation and serializes it through OptionalFieldsSerializer. The base
 * class is given element names and serializers in a fixed order. values() returns the fields in
 * that same order, and create() rebuilds an item by position from a list in that order.
 */
package app.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.DoubleSerializer
import kotlinx.serialization.internal.StringSerializer
import ru.syneren.eshop.ui.catalog.products.OptionalFieldsSerializer

/**
 * An operation on a loyalty card: when (ISO-8601 with an offset), how many bonuses, what kind of
 * operation ("OPERATION_RECEIVED", "OPERATION_APPLIED", ...) and its title.
 */
@Serializable(with = LoyaltyCardHistoryItemSerializer::class)
data class LoyaltyCardHistoryItem(
    val date: String,
    val amount: Double,
    val operation: String? = null,
    val title: String? = null
) {
    companion object {
        /**
         * Returns the hand-written serializer object declared below.
         */
        fun serializer(): KSerializer<LoyaltyCardHistoryItem> = LoyaltyCardHistoryItemSerializer
    }
}

object LoyaltyCardHistoryItemSerializer : OptionalFieldsSerializer<LoyaltyCardHistoryItem>(
    "ru.syneren.sl.summer.model.SLCloudLoyaltyHistory",
    listOf("date" to StringSerializer, "amount" to DoubleSerializer, "operation" to StringSerializer, "title" to StringSerializer)
) {
    /**
     * The order here must match the name list above: date, amount, operation, title.
     */
    override fun values(obj: LoyaltyCardHistoryItem) = listOf(obj.date, obj.amount, obj.operation, obj.title)

    /**
     * Fields are rebuilt by position. If date or amount is null at index 0 or 1, the non-null cast
     * throws instead of building an item.
     */
    override fun create(values: List<Any?>) =
        LoyaltyCardHistoryItem(values[0] as String, values[1] as Double, values[2] as String?, values[3] as String?)
}
