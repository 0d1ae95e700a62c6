/*
 * Models the contacts document and serializes it field by field through OptionalFieldsSerializer.
 * Each object is flattened to a list of values in element order and rebuilt from such a list, so
 * the positions in values and create must stay aligned with each element list.
 */
package ru.syneren.eshop.model.feedback

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.StringSerializer
import ru.syneren.eshop.ui.catalog.products.OptionalFieldsSerializer

/**
 * The contacts document: the shop's feedback channels.
 */
data class FeedbackResponse(
    val items: List<FeedbackItem>
) {
    companion object {
        fun serializer(): KSerializer<FeedbackResponse> = FeedbackResponseSerializer
    }
}

/**
 * One channel: its [type] (see [FeedbackTypes]), the title shown and the number, address or link.
 */
data class FeedbackItem(
    val type: String?,
    val title: String?,
    val value: String?
)

@Suppress("UNCHECKED_CAST")
object FeedbackResponseSerializer : OptionalFieldsSerializer<FeedbackResponse>(
    "ru.syneren.eshop.model.feedback.FeedbackResponse",
    listOf("items" to ArrayListSerializer(FeedbackItemSerializer))
) {
    override fun values(obj: FeedbackResponse) = listOf(obj.items)

    /**
     * An absent or null items list becomes an empty list, so a document without items still yields
     * a response.
     */
    override fun create(values: List<Any?>) = FeedbackResponse(values[0] as List<FeedbackItem>? ?: emptyList())
}

object FeedbackItemSerializer : OptionalFieldsSerializer<FeedbackItem>(
    "ru.syneren.eshop.model.feedback.FeedbackItem",
    listOf("type" to StringSerializer, "title" to StringSerializer, "value" to StringSerializer)
) {
    override fun values(obj: FeedbackItem) = listOf(obj.type, obj.title, obj.value)

    /**
     * Any of the three fields may be null; the index order is type, title, value.
     */
    override fun create(values: List<Any?>) = FeedbackItem(values[0] as String?, values[1] as String?, values[2] as String?)
}
