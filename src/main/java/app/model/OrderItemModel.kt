/*
 * Models an order line with twelve optional fields. The companion's writeSelf writes them by index
 * using two parallel lists, one of values and one of serializers, checked against the descriptor
 * passed in.
 */
package app.model

import kotlinx.serialization.CompositeEncoder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialDescriptor
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.DoubleSerializer
import kotlinx.serialization.internal.StringSerializer

/**
 * An order line as the server sends it. Every field is optional.
 */
@Serializable(with = OrderItemSerializer::class)
data class OrderItemModel(
    val catalogItemId: String? = null,
    val description: String? = null,
    val id: String? = null,
    val image: String? = null,
    val measure: Measure? = null,
    val name: String? = null,
    val oldPrice: Double? = null,
    val price: Double? = null,
    val quantity: Double? = null,
    val remoteId: String? = null,
    val shopId: String? = null,
    val unit: Double? = null
) {
    companion object {
        fun serializer(): KSerializer<OrderItemModel> = OrderItemSerializer

        /**
         * Both lists must stay aligned with each other and with the descriptor's element order.
         * For example, index 4 pairs measure with MeasureSerializer, so Measure.KG is written as
         * "kg". Adding a field means inserting it at the same index in both lists.
         */
        fun writeSelf(self: OrderItemModel, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            val values = listOf(
                self.catalogItemId, self.description, self.id, self.image, self.measure, self.name,
                self.oldPrice, self.price, self.quantity, self.remoteId, self.shopId, self.unit
            )
            val serializers = listOf<KSerializer<*>>(
                StringSerializer, StringSerializer, StringSerializer, StringSerializer, MeasureSerializer,
                StringSerializer, DoubleSerializer, DoubleSerializer, DoubleSerializer, StringSerializer,
                StringSerializer, DoubleSerializer
            )
            // Each element is skipped when its value is null, unless the format asks for default
            // values, in which case an explicit null is written.
            for (i in values.indices) {
                if (values[i] != null || output.shouldEncodeElementDefault(serialDesc, i)) {
                    // The serializer list holds KSerializer<*>, so a cast is needed here. Pairing
                    // by index keeps each value going to the serializer for its own type.
                    @Suppress("UNCHECKED_CAST")
                    output.encodeNullableSerializableElement(serialDesc, i, serializers[i] as KSerializer<Any>, values[i])
                }
            }
        }
    }
}
