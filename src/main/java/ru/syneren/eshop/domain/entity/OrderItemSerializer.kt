/*
 * Serializes OrderItem as twelve elements whose indices are fixed by the descriptor's order. Those
 * indices tie together childSerializers, the decode switch and the encode calls. Decoding stores
 * each element in a local as the decoder reports its index and records the index in a bit mask.
 * After the structure ends, it demands that all twelve elements were seen before building the
 * item. Encoding writes the fields in index order.
 */
package ru.syneren.eshop.domain.entity

import app.model.Measure
import app.model.MeasureSerializer
import kotlinx.serialization.CompositeDecoder
import kotlinx.serialization.Decoder
import kotlinx.serialization.Encoder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.SerialDescriptor
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.internal.FloatSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.SerialClassDescImpl
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.makeNullable
import kotlinx.serialization.internal.nullable

/**
 * Every element is required; the nullable ones may be written as null.
 */
object OrderItemSerializer : GeneratedSerializer<OrderItem> {
    /**
     * Elements are listed alphabetically, which gives indices 0 to 11. Inserting or reordering an
     * entry here shifts every index used below. The serial name is the entity shoppingCart path.
     */
    override val descriptor: SerialDescriptor = SerialClassDescImpl("ru.syneren.eshop.entity.shoppingCart.OrderItem", this).apply {
        addElement("catalogItemId", false)
        addElement("description", false)
        addElement("id", false)
        addElement("image", false)
        addElement("measure", false)
        addElement("name", false)
        addElement("oldPrice", false)
        addElement("price", false)
        addElement("quantity", false)
        addElement("remoteId", false)
        addElement("shopId", false)
        addElement("unit", false)
    }

    /**
     * Entry i is the serializer for element i. It is nullable for description, image, name,
     * oldPrice, remoteId and shopId, and this must stay aligned with the descriptor.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        StringSerializer, makeNullable(StringSerializer), StringSerializer, makeNullable(StringSerializer),
        MeasureSerializer, makeNullable(StringSerializer), makeNullable(FloatSerializer), FloatSerializer,
        FloatSerializer, makeNullable(StringSerializer), makeNullable(StringSerializer), FloatSerializer)

    override fun deserialize(decoder: Decoder): OrderItem {
        val input = decoder.beginStructure(descriptor)
        // Bit i is set once element i has been decoded, and all twelve bits fit in an Int.
        var seenMask = 0
        var catalogItemId: String? = null
        var description: String? = null
        var id: String? = null
        var image: String? = null
        var measure: Measure? = null
        var name: String? = null
        var oldPrice: Float? = null
        // The primitive floats start at 0f. The completeness check below rejects any input that
        // lacks them, so that zero never reaches the result.
        var price = 0f
        var quantity = 0f
        var remoteId: String? = null
        var shopId: String? = null
        var unit = 0f
        loop@ while (true) {
            val index = input.decodeElementIndex(descriptor)
            when (index) {
                CompositeDecoder.READ_DONE -> break@loop
                0 -> catalogItemId = input.decodeStringElement(descriptor, index)
                1 -> description = input.decodeNullableSerializableElement(descriptor, index, StringSerializer.nullable)
                2 -> id = input.decodeStringElement(descriptor, index)
                3 -> image = input.decodeNullableSerializableElement(descriptor, index, StringSerializer.nullable)
                4 -> measure = input.decodeSerializableElement(descriptor, index, MeasureSerializer)
                5 -> name = input.decodeNullableSerializableElement(descriptor, index, StringSerializer.nullable)
                6 -> oldPrice = input.decodeNullableSerializableElement(descriptor, index, FloatSerializer.nullable)
                7 -> price = input.decodeFloatElement(descriptor, index)
                8 -> quantity = input.decodeFloatElement(descriptor, index)
                9 -> remoteId = input.decodeNullableSerializableElement(descriptor, index, StringSerializer.nullable)
                10 -> shopId = input.decodeNullableSerializableElement(descriptor, index, StringSerializer.nullable)
                11 -> unit = input.decodeFloatElement(descriptor, index)
                else -> throw UnknownFieldException(index)
            }
            // Records the element just decoded. If an element appears twice, its bit is set again
            // and the later value overwrites the earlier one.
            seenMask = seenMask or (1 shl index)
        }
        input.endStructure(descriptor)
        // Every element must be present, nullable ones included. For example, input missing only
        // oldPrice leaves bit 6 clear and throws MissingFieldException("oldPrice").
        for (i in 0 until descriptor.elementsCount) {
            if ((seenMask and (1 shl i)) == 0) throw MissingFieldException(descriptor.getElementName(i))
        }
        // The !! on catalogItemId, id and measure hold because their bits were checked above.
        return OrderItem(catalogItemId!!, description, id!!, image, measure!!, name, oldPrice, price, quantity, remoteId, shopId, unit)
    }

    /**
     * Writes all twelve elements in index order 0 to 11, matching the descriptor.
     */
    override fun serialize(encoder: Encoder, obj: OrderItem) {
        val output = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, obj.catalogItemId)
        output.encodeNullableSerializableElement(descriptor, 1, StringSerializer, obj.description)
        output.encodeStringElement(descriptor, 2, obj.id)
        output.encodeNullableSerializableElement(descriptor, 3, StringSerializer, obj.image)
        output.encodeSerializableElement(descriptor, 4, MeasureSerializer, obj.measure)
        output.encodeNullableSerializableElement(descriptor, 5, StringSerializer, obj.name)
        // A null oldPrice is written explicitly, like the other nullable fields.
        output.encodeNullableSerializableElement(descriptor, 6, FloatSerializer, obj.oldPrice)
        output.encodeFloatElement(descriptor, 7, obj.price)
        output.encodeFloatElement(descriptor, 8, obj.quantity)
        output.encodeNullableSerializableElement(descriptor, 9, StringSerializer, obj.remoteId)
        output.encodeNullableSerializableElement(descriptor, 10, StringSerializer, obj.shopId)
        output.encodeFloatElement(descriptor, 11, obj.unit)
        output.endStructure(descriptor)
    }
}
