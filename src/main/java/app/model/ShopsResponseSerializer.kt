package app.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

object ShopsResponseSerializer : KSerializer<ShopsResponse> {
    /**
     * Element order fixes the indices used below: groups is 0 and items is 1. Both are optional,
     * so a missing key leaves that field null.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("ru.syneren.sl.summer.model.SLShopsResponse") {
        element("groups", ListSerializer(ShopGroupWithRelationsSerializer).nullable.descriptor, isOptional = true)
        element("items", ListSerializer(ShopSerializer).nullable.descriptor, isOptional = true)
    }
    override fun deserialize(decoder: Decoder): ShopsResponse = decoder.decodeStructure(descriptor){
    var groups: List<ShopGroupWithRelations>? = null
    var items: List<Shop>? = null
    while(true){
         when(val index = decodeElementIndex(descriptor)){
             CompositeDecoder.DECODE_DONE -> break
             // The value decoded so far is passed in as the previous value. A repeated key is
             // therefore handed the earlier list rather than starting fresh.
             0 -> groups = decodeNullableSerializableElement(descriptor, 0,
                 ListSerializer(ShopGroupWithRelationsSerializer).nullable, groups
             )
             1 -> items = decodeNullableSerializableElement(descriptor, 1, 
                 ListSerializer(ShopSerializer).nullable, items)
             else -> throw UnknownFieldException(index)
         }
    }
    ShopsResponse(groups, items)
}

    /**
     * Both elements are always handed to the encoder, even when null.
     */
    override fun serialize(encoder: Encoder, value: ShopsResponse) = encoder.encodeStructure(descriptor) {
        encodeNullableSerializableElement(descriptor, 0, ListSerializer(ShopGroupWithRelationsSerializer).nullable, value.groups)
        encodeNullableSerializableElement(descriptor, 1, ListSerializer(ShopSerializer).nullable, value.items)
    }
}
