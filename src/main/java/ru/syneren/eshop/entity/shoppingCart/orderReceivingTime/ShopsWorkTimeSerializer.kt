/*
 * Serializes the fieldless ShopsWorkTime as an empty structure and reads it back, accepting no
 * elements at all.
 */
package ru.syneren.eshop.entity.shoppingCart.orderReceivingTime

import kotlinx.serialization.CompositeDecoder
import kotlinx.serialization.Decoder
import kotlinx.serialization.Encoder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialDescriptor
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.internal.SerialClassDescImpl

object ShopsWorkTimeSerializer : KSerializer<ShopsWorkTime> {
    /**
     * The descriptor has no elements, so any index other than the two end markers is unknown and
     * throws.
     */
    override val descriptor: SerialDescriptor =
        SerialClassDescImpl("ru.syneren.eshop.entity.shoppingCart.orderReceivingTime.Receiving.ShopsWorkTime")

    override fun deserialize(decoder: Decoder): ShopsWorkTime {
        val composite = decoder.beginStructure(descriptor)
        loop@ while (true) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                // Both READ_ALL and READ_DONE end the loop, since there is nothing to read either
                // way.
                CompositeDecoder.READ_ALL, CompositeDecoder.READ_DONE -> break@loop
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        return ShopsWorkTime()
    }

    override fun serialize(encoder: Encoder, value: ShopsWorkTime) {
        // The structure is begun and ended at once, which in JSON gives an empty object.
        encoder.beginStructure(descriptor).endStructure(descriptor)
    }
}
