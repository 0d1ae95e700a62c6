/*
 * Converts DefaultOrderCreation to and from a structure of two optional elements, with
 * paymentTypes at index 0 and promtText at index 1. Writing opens the structure, lets
 * DefaultOrderCreation.writeSelf emit the non-default elements, and then closes it. Reading starts
 * from the constructor's defaults and fills in each element the decoder reports before building
 * the object, so an omitted element keeps its default. The indices in the descriptor,
 * childSerializers, writeSelf and the read loop must stay in the same order.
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

object DefaultOrderCreationSerializer : GeneratedSerializer<DefaultOrderCreation> {
    override val descriptor: SerialDescriptor = SerialClassDescImpl(
        "ru.syneren.eshop.Configuration.ShoppingCart.OrderCreation.Default",
        this
    ).apply {
        // The true flag marks each element as optional, which lets writeSelf omit defaults and
        // lets input leave them out.
        addElement("paymentTypes", true)
        addElement("promtText", true)
    }

    /**
     * One serializer per element, in descriptor index order.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        ArrayListSerializer(EnumSerializer(PaymentMethodType::class)),
        makeNullable(StringSerializer)
    )

    override fun deserialize(decoder: Decoder): DefaultOrderCreation {
        // These are the same defaults as the DefaultOrderCreation constructor; an element absent
        // from the input keeps them.
        var paymentTypes: List<PaymentMethodType> = listOf(PaymentMethodType.CASH)
        var promtText: String? = null
        // one bit per element already read; a repeated element is updated instead of decoded anew
        var readMask = 0

        val __fields = descriptor
        val __input = decoder.beginStructure(__fields)

        fun readPaymentTypes() {
            val serializer = ArrayListSerializer(EnumSerializer(PaymentMethodType::class))
            // Bit 1 set means paymentTypes was already seen, so the earlier value is passed to
            // update instead of decoding from scratch.
            paymentTypes = if ((readMask and 1) != 0) {
                __input.updateSerializableElement(__fields, 0, serializer, paymentTypes)
            } else {
                __input.decodeSerializableElement(__fields, 0, serializer)
            }
            readMask = readMask or 1
        }

        fun readPromtText() {
            promtText = if ((readMask and 2) != 0) {
                __input.updateNullableSerializableElement(__fields, 1, makeNullable(StringSerializer), promtText)
            } else {
                __input.decodeNullableSerializableElement(__fields, 1, makeNullable(StringSerializer))
            }
            readMask = readMask or 2
        }

        loop@ while (true) {
            // READ_ALL means the format supplies every element in order, so each one is read once.
            // For example, input holding only promtText yields index 1 and then READ_DONE, leaving
            // paymentTypes as [CASH]. Any other index throws UnknownFieldException.
            when (val __paramId = __input.decodeElementIndex(__fields)) {
                0 -> readPaymentTypes()
                1 -> readPromtText()
                READ_DONE -> break@loop
                READ_ALL -> {
                    readPaymentTypes()
                    readPromtText()
                    break@loop
                }
                else -> throw UnknownFieldException(__paramId)
            }
        }
        // Must follow the loop so the decoder closes the structure begun above.
        __input.endStructure(__fields)

        return DefaultOrderCreation(paymentTypes, promtText)
    }

    override fun serialize(encoder: Encoder, obj: DefaultOrderCreation) {

        val __fields = descriptor
        val __output = encoder.beginStructure(__fields)

        DefaultOrderCreation.writeSelf(
            obj,
            __output,
            __fields
        )

        __output.endStructure(__fields)
    }
}
