/*
 * Serializes an order payment by hand. The descriptor's element order fixes the indices used by
 * both directions. While reading, each element lands in a local variable in whatever order the
 * decoder yields them. The required values are checked only after the structure is closed. Writing
 * goes in index order, and amount is skipped when it is null.
 */
package app.model

import kotlinx.serialization.CompositeDecoder
import kotlinx.serialization.Decoder
import kotlinx.serialization.Encoder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.SerialDescriptor
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.SerialClassDescImpl
import kotlinx.serialization.internal.nullable

/**
 * Reads and writes an OrderPayment; amount is optional, id, isSuccessful and status are required.
 */
object OrderPaymentSerializer : KSerializer<OrderPayment> {
    /**
     * The indices are amount 0, id 1, isSuccessful 2, status 3. The true flag marks amount as the
     * only optional element.
     */
    override val descriptor: SerialDescriptor = SerialClassDescImpl("ru.syneren.sl.summer.model.SLOrderPayment").apply {
        addElement("amount", true)
        addElement("id")
        addElement("isSuccessful")
        addElement("status")
    }

    override fun deserialize(decoder: Decoder): OrderPayment {
        val input = decoder.beginStructure(descriptor)
        var amount: Long? = null
        var id: String? = null
        var isSuccessful: Boolean? = null
        var status: TransactionStatus? = null
        // Maps an element index to its variable. If an index repeats, the later value overwrites
        // the earlier one. An index outside 0 to 3 throws UnknownFieldException.
        fun readElement(i: Int) {
            when (i) {
                // amount is decoded as nullable, so an explicit null in the input is accepted as
                // well as a missing key.
                0 -> amount = input.decodeNullableSerializableElement(descriptor, 0, LongSerializer.nullable)
                1 -> id = input.decodeStringElement(descriptor, 1)
                2 -> isSuccessful = input.decodeBooleanElement(descriptor, 2)
                // OrderPaymentStatusSerializer turns the status element into a TransactionStatus.
                3 -> status = input.decodeSerializableElement(descriptor, 3, OrderPaymentStatusSerializer)
                else -> throw UnknownFieldException(i)
            }
        }
        // This loop runs until the decoder reports READ_DONE, reading one element per index it
        // returns.
        loop@ while (true) {
            when (val i = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.READ_DONE -> break@loop
                // With READ_ALL, the format gives all four elements in index order without keys,
                // so each index is read once and the loop ends.
                CompositeDecoder.READ_ALL -> {
                    for (index in 0 until 4) readElement(index)
                    break@loop
                }
                else -> readElement(i)
            }
        }
        input.endStructure(descriptor)
        // A missing id, isSuccessful or status throws MissingFieldException with that name. A
        // missing amount simply stays null.
        return OrderPayment(
            amount,
            id ?: throw MissingFieldException("id"),
            isSuccessful ?: throw MissingFieldException("isSuccessful"),
            status ?: throw MissingFieldException("status")
        )
    }

    override fun serialize(encoder: Encoder, obj: OrderPayment) {
        val output = encoder.beginStructure(descriptor)
        // amount is written only when it is non-null or when the format asks for defaults.
        if (obj.amount != null || output.shouldEncodeElementDefault(descriptor, 0)) {
            output.encodeNullableSerializableElement(descriptor, 0, LongSerializer, obj.amount)
        }
        // The three required elements are always written, in index order.
        output.encodeStringElement(descriptor, 1, obj.id)
        output.encodeBooleanElement(descriptor, 2, obj.isSuccessful)
        output.encodeSerializableElement(descriptor, 3, OrderPaymentStatusSerializer, obj.status)
        output.endStructure(descriptor)
    }
}
