/*
 * Converts CloudLoyaltyBonuses to and from kotlinx.serialization formats. serialize opens a
 * structure and delegates the element writes to CloudLoyaltyBonuses.writeSelf. deserialize reads
 * elements by index into locals, records each one read in a bit mask, and hands the mask and
 * values to the class's mask constructor. Both elements are optional, so an empty structure yields
 * an instance with both fields null.
 */
package app.model

import kotlinx.serialization.CompositeDecoder
import kotlinx.serialization.Decoder
import kotlinx.serialization.Encoder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialDescriptor
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.internal.DoubleSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.SerialClassDescImpl
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.makeNullable

object CloudLoyaltyBonusesSerializer : GeneratedSerializer<CloudLoyaltyBonuses> {

    /**
     * Element order here fixes indices 0 and 1, which writeSelf, childSerializers and deserialize
     * all use; the true flag marks each element optional.
     */
    override val descriptor: SerialDescriptor = SerialClassDescImpl("ru.syneren.sl.summer.model.SLCloudLoyaltyBonuses", this).apply {
        addElement("amount", true)
        addElement("expireAt", true)
    }

    override fun patch(decoder: Decoder, old: CloudLoyaltyBonuses): CloudLoyaltyBonuses = super.patch(decoder, old)

    override fun serialize(encoder: Encoder, value: CloudLoyaltyBonuses) {
        val output = encoder.beginStructure(descriptor)
        CloudLoyaltyBonuses.writeSelf(value, output, descriptor)
        output.endStructure(descriptor)
    }

    /**
     * One serializer per element in index order, both wrapped nullable to match the nullable
     * fields.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(  makeNullable(DoubleSerializer), makeNullable(StringSerializer) )

    override fun deserialize(decoder: Decoder): CloudLoyaltyBonuses {
        var bitMask : Int = 0
        var amount : Double? = null
        var expireAt : String? = null
        val input = decoder.beginStructure(descriptor)
        loop@ while(true) {
            // The decoder either reports indices one at a time until READ_DONE, or returns
            // READ_ALL once, after which both elements are read in order and the loop stops.
            var index = input.decodeElementIndex(descriptor)
            // READ_ALL: every element follows in declaration order, then the structure ends
            val readAll = index == CompositeDecoder.READ_ALL
            if (readAll) {
                index = 0
            }
            do {
                when ( index ) {
                    CompositeDecoder.READ_DONE -> {
                        break@loop
                    }
                    // A repeated element is merged into the value already read through update
                    // rather than decoded fresh; bit 1 records that amount was seen.
                    0 -> amount = (if ((bitMask and 1) != 0) input.updateNullableSerializableElement(descriptor, 0, makeNullable(DoubleSerializer), amount)
                        else input.decodeNullableSerializableElement(descriptor, 0, makeNullable(DoubleSerializer))).also { bitMask = bitMask or 1 }
                    1 -> expireAt = (if ((bitMask and 2) != 0) input.updateNullableSerializableElement(descriptor, 1, makeNullable(StringSerializer), expireAt)
                        else input.decodeNullableSerializableElement(descriptor, 1, makeNullable(StringSerializer))).also { bitMask = bitMask or 2 }
                    else -> throw UnknownFieldException(index)
                }
                index++
            } while (readAll && index < 2)
            if (readAll) {
                break@loop
            }
        }
        input.endStructure(descriptor)
        // Example: input with only expireAt sets bitMask to 2, so the constructor keeps expireAt
        // and leaves amount null.
        return CloudLoyaltyBonuses(bitMask, amount,expireAt, null)
    }
}
