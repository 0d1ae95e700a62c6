/*
 * Reads and writes ShopsResponse as a two-element structure of optional lists, groups and items.
 * Each list is delegated to its element serializer wrapped in a list serializer.
 */
package app.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.nullable
import kotlinx.serialization.SerialDescriptor
import kotlinx.serialization.internal.SerialClassDescImpl
import kotlinx.serialization.CompositeDecoder
import kotlinx.serialization.Decoder
import kotlinx.serialization.Encoder

object ShopsResponseSerializer : KSerializer<ShopsResponse> {
    override val descriptor: SerialDescriptor = SerialClassDescImpl("ru.syneren.sl.summer.model.SLShopsResponse").apply {
        addElement("groups", true)
        addElement("items", true)
    }
    /**
     * Either list stays null when the input leaves it out; any other index throws
     * UnknownFieldException.
     */
    override fun deserialize(decoder: Decoder): ShopsResponse = decoder.beginStructure(descriptor).run {
    var groups: List<ShopGroupWithRelations>? = null
    var items: List<ShopWithRelations>? = null
    while(true){
         when(val index = decodeElementIndex(descriptor)){
             CompositeDecoder.READ_DONE -> break
             // The list decoded so far is passed back to the decoder, so a repeated key goes
             // through update instead of replacing the value here.
             0 -> groups = updateNullableSerializableElement(descriptor, 0,
                 ArrayListSerializer(ShopGroupWithRelationsSerializer).nullable, groups
             )
             1 -> items = updateNullableSerializableElement(descriptor, 1, 
                 ArrayListSerializer(ShopWithRelationsSerializer).nullable, items)
             else -> throw UnknownFieldException(index)
         }
    }
    endStructure(descriptor)
    // The arguments are positional, so they must follow the constructor order of groups, then
    // items.
    ShopsResponse(groups, items)
}

    override fun serialize(encoder: Encoder, value: ShopsResponse) = encoder.beginStructure(descriptor).run {
        // Both lists are always written, including null ones.
        encodeNullableSerializableElement(descriptor, 0, ArrayListSerializer(ShopGroupWithRelationsSerializer).nullable, value.groups)
        encodeNullableSerializableElement(descriptor, 1, ArrayListSerializer(ShopWithRelationsSerializer).nullable, value.items)
        endStructure(descriptor)
    }
}
