/*
 * Converts CatalogAttribute values to and from kotlinx.serialization structures of five elements:
 * key, name, isFilter, value and type. Writing is handed to Attribute.write between beginStructure
 * and endStructure. Reading loops over the element indices the decoder reports, keeps each value
 * in a local and sets one bit per element read. The mask and the values then go to an Attribute
 * constructor that takes the mask first. The descriptor, the when-branches and childSerializers
 * all rely on the same index order, so adding or moving an element means changing all three
 * together.
 */
package ru.syneren.eshop.catalog2

import kotlinx.serialization.CompositeDecoder
import kotlinx.serialization.Decoder
import kotlinx.serialization.Encoder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialDescriptor
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.EnumSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.SerialClassDescImpl
import kotlinx.serialization.internal.StringSerializer
import ru.syneren.eshop.catalog2.CatalogAttribute as Attribute

object CatalogItemWithRemainsAttributeSerializer : GeneratedSerializer<Attribute> {
    /**
     * Indices follow the addElement order: key 0, name 1, isFilter 2, value 3, type 4. The serial
     * name keeps the entity.catalog path rather than this package.
     */
    override val descriptor: SerialDescriptor =
            SerialClassDescImpl("ru.syneren.eshop.entity.catalog.CatalogItemWithRemains.Attribute", this).apply {
                addElement("key")
                addElement("name")
                addElement("isFilter")
                addElement("value")
                addElement("type")
            }

    override fun serialize(encoder: Encoder, obj: Attribute) {
        val output = encoder.beginStructure(descriptor)
        Attribute.write(obj, output, descriptor)
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): Attribute {
        val input = decoder.beginStructure(descriptor)

        // Bit i is set once element i has been read. For example, input with only key and type
        // gives 1 + 16 = 17, and a full read gives 31.
        var bitMask0 = 0

        var key: String? = null
        var name: String? = null
        // If its element never appears, isFilter stays false and the other locals stay null.
        var isFilter = false
        var value: String? = null
        var type: AttributeType? = null
        loop@ while (true) {
            val index = input.decodeElementIndex(descriptor)
            when (index) {
                // READ_ALL means the format supplies every element in index order, so all five are
                // read in sequence and the loop then ends.
                CompositeDecoder.READ_ALL -> {
                    key = input.decodeStringElement(descriptor, 0).also { bitMask0 = bitMask0 or (1 shl 0) }
                    name = input.decodeStringElement(descriptor, 1).also { bitMask0 = bitMask0 or (1 shl 1) }
                    isFilter = input.decodeBooleanElement(descriptor, 2).also { bitMask0 = bitMask0 or (1 shl 2) }
                    value = input.decodeStringElement(descriptor, 3).also { bitMask0 = bitMask0 or (1 shl 3) }
                    // The !! holds because bit 4 is set only after decodeSerializableElement has
                    // returned an enum value. If type was already read, that earlier value is
                    // passed to updateSerializableElement.
                    type = (if ((bitMask0 and (1 shl 4)) != 0) input.updateSerializableElement(descriptor, 4, EnumSerializer(AttributeType::class), type!!) else input.decodeSerializableElement(descriptor, 4, EnumSerializer(AttributeType::class))).also { bitMask0 = bitMask0 or (1 shl 4) }
                    break@loop
                }
                0 -> {
                    key = input.decodeStringElement(descriptor, 0).also { bitMask0 = bitMask0 or (1 shl 0) }
                }
                1 -> {
                    name = input.decodeStringElement(descriptor, 1).also { bitMask0 = bitMask0 or (1 shl 1) }
                }
                2 -> {
                    isFilter = input.decodeBooleanElement(descriptor, 2).also { bitMask0 = bitMask0 or (1 shl 2) }
                }
                3 -> {
                    value = input.decodeStringElement(descriptor, 3).also { bitMask0 = bitMask0 or (1 shl 3) }
                }
                4 -> {
                    type = (if ((bitMask0 and (1 shl 4)) != 0) input.updateSerializableElement(descriptor, 4, EnumSerializer(AttributeType::class), type!!) else input.decodeSerializableElement(descriptor, 4, EnumSerializer(AttributeType::class))).also { bitMask0 = bitMask0 or (1 shl 4) }
                }
                // READ_DONE ends the loop. Any other index outside 0..4 falls to the else branch
                // and throws UnknownFieldException before endStructure runs.
                CompositeDecoder.READ_DONE -> {
                    break@loop
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // The mask comes first, then the five values in descriptor order, and the trailing null
        // fills the constructor's last parameter.
        return Attribute(bitMask0, key, name, isFilter, value, type, null)
    }

    /**
     * The order must match the descriptor indices; type is the only element that needs a
     * non-primitive serializer.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
                StringSerializer,
                StringSerializer,
                BooleanSerializer,
                StringSerializer,
                EnumSerializer(AttributeType::class)
        )
    }
}
