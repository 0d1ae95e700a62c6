/*
 * Converts Pickup to and from a structure of three optional elements: fields at index 0,
 * paymentTypes at 1 and promtText at 2. Writing wraps Pickup.writeSelf between beginStructure and
 * endStructure. Reading starts from defaults (no fields, cash only, no prompt) and fills in each
 * element the decoder reports, then calls the Pickup constructor with all three, so an omitted
 * element keeps its default. The indices must agree across the descriptor, childSerializers,
 * writeSelf and the loop.
 */
package ru.syneren.eshop

import kotlinx.serialization.CompositeDecoder.Companion.READ_ALL
import kotlinx.serialization.CompositeDecoder.Companion.READ_DONE
import kotlinx.serialization.Decoder
import kotlinx.serialization.Encoder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialDescriptor
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.EnumSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.SerialClassDescImpl
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.makeNullable
import ru.syneren.eshop.domain.entity.PaymentMethodType

object PickupOrderCreationSerializer : GeneratedSerializer<Pickup> {
    override val descriptor: SerialDescriptor = SerialClassDescImpl(
        "ru.syneren.eshop.Configuration.ShoppingCart.OrderCreation.Pickup",
        this
    ).apply {
        addElement("fields", true)
        addElement("paymentTypes", true)
        addElement("promtText", true)
    }

    /**
     * One serializer per element, in descriptor index order; the loop's indices 0, 1 and 2 select
     * among the same three.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        ArrayListSerializer(EnumSerializer(PickupField::class)),
        ArrayListSerializer(EnumSerializer(PaymentMethodType::class)),
        makeNullable(StringSerializer)
    )

    override fun deserialize(decoder: Decoder): Pickup {
        // These values stay in the result for any element the input never mentions.
        var fields: List<PickupField> = emptyList()
        var paymentTypes: List<PaymentMethodType> = listOf(PaymentMethodType.CASH)
        var promtText: String? = null
        // one bit per element already read; a repeated element is updated instead of decoded anew
        var readMask = 0

        val __fields = descriptor
        val __input = decoder.beginStructure(__fields)

        fun readFields() {
            val serializer = ArrayListSerializer(EnumSerializer(PickupField::class))
            // Each reader owns one bit: 1 for fields, 2 for paymentTypes and 4 for promtText. A
            // set bit sends the earlier value through update.
            fields = if ((readMask and 1) != 0) {
                __input.updateSerializableElement(__fields, 0, serializer, fields)
            } else {
                __input.decodeSerializableElement(__fields, 0, serializer)
            }
            readMask = readMask or 1
        }

        fun readPaymentTypes() {
            val serializer = ArrayListSerializer(EnumSerializer(PaymentMethodType::class))
            paymentTypes = if ((readMask and 2) != 0) {
                __input.updateSerializableElement(__fields, 1, serializer, paymentTypes)
            } else {
                __input.decodeSerializableElement(__fields, 1, serializer)
            }
            readMask = readMask or 2
        }

        fun readPromtText() {
            promtText = if ((readMask and 4) != 0) {
                __input.updateNullableSerializableElement(__fields, 2, makeNullable(StringSerializer), promtText)
            } else {
                __input.decodeNullableSerializableElement(__fields, 2, makeNullable(StringSerializer))
            }
            readMask = readMask or 4
        }

        loop@ while (true) {
            // For example, input with promtText and then fields gives indices 2, then 0, then
            // READ_DONE; readMask goes to 4 and then 5, and paymentTypes stays [CASH]. READ_ALL
            // reads all three in index order, and an unknown index throws UnknownFieldException.
            when (val __paramId = __input.decodeElementIndex(__fields)) {
                0 -> readFields()
                1 -> readPaymentTypes()
                2 -> readPromtText()
                READ_DONE -> break@loop
                READ_ALL -> {
                    readFields()
                    readPaymentTypes()
                    readPromtText()
                    break@loop
                }
                else -> throw UnknownFieldException(__paramId)
            }
        }
        // Closes the structure begun above, once the loop has consumed the elements.
        __input.endStructure(__fields)

        return Pickup(fields, paymentTypes, promtText)
    }

    override fun serialize(encoder: Encoder, obj: Pickup) {

        val __fields = descriptor
        val __output = encoder.beginStructure(__fields)

        Pickup.writeSelf(
            obj,
            __output,
            __fields
        )

        __output.endStructure(__fields)
    }
}
