/*
 * Decodes and encodes ShippingAddressParameters as a structure of two optional, nullable elements:
 * a country codes string at index 0 and a phone flag at index 1. Deserialize follows the same
 * index loop and bit mask scheme as the other serializers in this package and passes the mask and
 * values to the masked constructor. Serialize brackets ShippingAddressParameters.writeSelf with
 * beginStructure and endStructure.
 */
package ru.syneren.eshop.google_pay.serialization

import kotlinx.serialization.CompositeDecoder
import kotlinx.serialization.CompositeEncoder
import kotlinx.serialization.Decoder
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.Encoder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialDescriptor
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.SerialClassDescImpl
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.makeNullable

internal object ShippingAddressParametersSerializer : GeneratedSerializer<ShippingAddressParameters> {
    public override val descriptor: SerialDescriptor

    init {
        val serialDesc =
            SerialClassDescImpl("ru.syneren.eshop.entity.google_pay.PaymentDataParams.ShippingAddressParameters", this)
        // Both elements are registered as optional, so input with neither decodes to a mask of 0
        // and two nulls.
        serialDesc.addElement("allowedCountryCodes", true)
        serialDesc.addElement("phoneNumberRequired", true)
        descriptor = serialDesc
    }

    public override fun deserialize(decoder: Decoder): ShippingAddressParameters {
        val desc: SerialDescriptor = descriptor
        val input: CompositeDecoder = decoder.beginStructure(desc)
        var allowedCountryCodes: String? = null
        var phoneNumberRequired: Boolean? = null
        // Bit 1 is allowedCountryCodes and bit 2 is phoneNumberRequired, so input holding only the
        // phone flag ends with a mask of 2.
        var bitMask: Int = 0
        var readAll: Boolean = false
        var loopBreak: Boolean = false
        var index: Int = -1
        while (!loopBreak) {
            // In read-all mode every element comes in declaration order, without asking the decoder
            index = if (readAll) index + 1 else input.decodeElementIndex(desc)
            if (index == CompositeDecoder.READ_ALL) {
                readAll = true
                index = 0
            }
            when (index) {
                CompositeDecoder.READ_DONE -> loopBreak = true
                // The nullable element calls handle the null marker themselves, so the plain serializer is passed
                0 -> {
                    // allowedCountryCodes is a single nullable string element; if it appears
                    // again, the update call receives the earlier value.
                    allowedCountryCodes = if ((bitMask and 1) != 0)
                        input.updateNullableSerializableElement<String>(
                            desc,
                            0,
                            StringSerializer as DeserializationStrategy<String?>,
                            allowedCountryCodes
                        )
                    else
                        input.decodeNullableSerializableElement<String>(
                            desc,
                            0,
                            StringSerializer as DeserializationStrategy<String?>
                        )
                    bitMask = bitMask or 1
                }
                1 -> {
                    // An explicit null for the flag still sets bit 2, so the mask can tell a null
                    // that was read from an element that was absent.
                    phoneNumberRequired = if ((bitMask and 2) != 0)
                        input.updateNullableSerializableElement<Boolean>(
                            desc,
                            1,
                            BooleanSerializer as DeserializationStrategy<Boolean?>,
                            phoneNumberRequired
                        )
                    else
                        input.decodeNullableSerializableElement<Boolean>(
                            desc,
                            1,
                            BooleanSerializer as DeserializationStrategy<Boolean?>
                        )
                    bitMask = bitMask or 2
                }
                else -> throw UnknownFieldException(index)
            }
            // Index 1 is the last of the two elements, so read-all mode ends here.
            if (readAll && index == 1) {
                loopBreak = true
            }
        }
        input.endStructure(desc)
        // The mask and values are handed over as read.
        return ShippingAddressParameters(
            bitMask,
            allowedCountryCodes,
            phoneNumberRequired
        )
    }

    public override fun serialize(encoder: Encoder, value: ShippingAddressParameters) {
        val desc: SerialDescriptor = descriptor
        val output: CompositeEncoder = encoder.beginStructure(desc)
        // writeSelf writes only the elements, so it must run after beginStructure and before
        // endStructure.
        ShippingAddressParameters.writeSelf(value, output, desc)
        output.endStructure(desc)
    }

    /**
     * The entries follow element order 0 and 1 and are nullable to match the two optional fields.
     */
    public override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(makeNullable(StringSerializer), makeNullable(BooleanSerializer))
}
