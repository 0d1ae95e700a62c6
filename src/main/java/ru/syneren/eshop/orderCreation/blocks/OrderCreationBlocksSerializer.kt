/*
 * Converts OrderCreationBlocks to and from a twelve-element structure with kotlinx.serialization.
 * The descriptor fixes each element's name and index, and deserialize, readElement and
 * childSerializers all rely on that same order, so the three must change together. Decoding fills
 * one local per element, records which indices arrived in a bit mask, and hands the mask plus all
 * values to the OrderCreationBlocks constructor. Encoding opens the structure and leaves writing
 * the elements to OrderCreationBlocks.`write$Self`.
 */
package ru.syneren.eshop.orderCreation.blocks

import kotlinx.serialization.CompositeDecoder
import kotlinx.serialization.Decoder
import kotlinx.serialization.Encoder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialDescriptor
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.SerialClassDescImpl
import kotlinx.serialization.internal.makeNullable

object OrderCreationBlocksSerializer : GeneratedSerializer<OrderCreationBlocks> {
    /**
     * Every element is added with the optional flag set, so input may leave any of them out; the
     * serial name is a fixed string, independent of this object's own package.
     */
    override val descriptor: SerialDescriptor = SerialClassDescImpl("ru.syneren.eshop.entity.shoppingCart.orderCreation.OrderCreationConfiguration.Blocks", this).apply {
        addElement("contacts", true)
        addElement("receivingTypes", true)
        addElement("courierDeliveryAddress", true)
        addElement("pickupAddress", true)
        addElement("pickupConditions", true)
        addElement("courierDeliveryConditions", true)
        addElement("additionalInfo", true)
        addElement("pickupPrompt", true)
        addElement("courierDeliveryPrompt", true)
        addElement("undefinedPrompt", true)
        addElement("licenceAgreement", true)
        addElement("cashback", true)
    }

    /**
     * Reads elements in whatever order the decoder reports them until it signals the end, then
     * builds the result; locals for absent elements stay null.
     */
    override fun deserialize(decoder: Decoder): OrderCreationBlocks {
        val struct = decoder.beginStructure(descriptor)

        var contacts: Contacts? = null
        var receivingTypes: ReceivingTypes? = null
        var courierDeliveryAddress: CourierDeliveryBlock? = null
        var pickupAddress: PickupAddress? = null
        var pickupConditions: PickupConditions? = null
        var courierDeliveryConditions: DeliveryConditions? = null
        var additionalInfo: AdditionalInfo? = null
        var pickupPrompt: Prompt? = null
        var courierDeliveryPrompt: Prompt? = null
        var undefinedPrompt: Prompt? = null
        var licenceAgreement: LicenceAgreementBlock? = null
        var cashback: CashBack? = null
        // Bit i is set once element i has been read; e.g. input with only contacts and cashback
        // leaves seen = 1 + 2048 = 2049.
        var seen = 0

        // Reads one element; an element that was already read is updated instead of decoded anew
        fun readElement(index: Int) {
            // Known indices stay within 0..11, so 1 shl index fits in an Int; any other index
            // reaches the else branch and throws before a bit is set.
            val isSeen = (seen and (1 shl index)) != 0
            when (index) {
                0 -> contacts = if (isSeen) struct.updateNullableSerializableElement(descriptor, 0, makeNullable(ContactsSerializer), contacts)
                        else struct.decodeNullableSerializableElement(descriptor, 0, makeNullable(ContactsSerializer))
                // receivingTypes is read with a non-nullable serializer, unlike the rest; the !!
                // holds on the update path because its bit is set only after a decode of index 1
                // has returned.
                1 -> receivingTypes = if (isSeen) struct.updateSerializableElement(descriptor, 1, TitledReceivingTypesSerializer, receivingTypes!!)
                        else struct.decodeSerializableElement(descriptor, 1, TitledReceivingTypesSerializer)
                2 -> courierDeliveryAddress = if (isSeen) struct.updateNullableSerializableElement(descriptor, 2, makeNullable(CourierDeliveryBlockSerializer), courierDeliveryAddress)
                        else struct.decodeNullableSerializableElement(descriptor, 2, makeNullable(CourierDeliveryBlockSerializer))
                3 -> pickupAddress = if (isSeen) struct.updateNullableSerializableElement(descriptor, 3, makeNullable(PickupAddressSerializer), pickupAddress)
                        else struct.decodeNullableSerializableElement(descriptor, 3, makeNullable(PickupAddressSerializer))
                4 -> pickupConditions = if (isSeen) struct.updateNullableSerializableElement(descriptor, 4, makeNullable(PickupConditionsSerializer), pickupConditions)
                        else struct.decodeNullableSerializableElement(descriptor, 4, makeNullable(PickupConditionsSerializer))
                5 -> courierDeliveryConditions = if (isSeen) struct.updateNullableSerializableElement(descriptor, 5, makeNullable(DeliveryConditionsSerializer), courierDeliveryConditions)
                        else struct.decodeNullableSerializableElement(descriptor, 5, makeNullable(DeliveryConditionsSerializer))
                6 -> additionalInfo = if (isSeen) struct.updateNullableSerializableElement(descriptor, 6, makeNullable(AdditionalInfoSerializer), additionalInfo)
                        else struct.decodeNullableSerializableElement(descriptor, 6, makeNullable(AdditionalInfoSerializer))
                7 -> pickupPrompt = if (isSeen) struct.updateNullableSerializableElement(descriptor, 7, makeNullable(PromptSerializer), pickupPrompt)
                        else struct.decodeNullableSerializableElement(descriptor, 7, makeNullable(PromptSerializer))
                8 -> courierDeliveryPrompt = if (isSeen) struct.updateNullableSerializableElement(descriptor, 8, makeNullable(PromptSerializer), courierDeliveryPrompt)
                        else struct.decodeNullableSerializableElement(descriptor, 8, makeNullable(PromptSerializer))
                9 -> undefinedPrompt = if (isSeen) struct.updateNullableSerializableElement(descriptor, 9, makeNullable(PromptSerializer), undefinedPrompt)
                        else struct.decodeNullableSerializableElement(descriptor, 9, makeNullable(PromptSerializer))
                10 -> licenceAgreement = if (isSeen) struct.updateNullableSerializableElement(descriptor, 10, makeNullable(LicenceAgreementSerializer), licenceAgreement)
                        else struct.decodeNullableSerializableElement(descriptor, 10, makeNullable(LicenceAgreementSerializer))
                11 -> cashback = if (isSeen) struct.updateNullableSerializableElement(descriptor, 11, makeNullable(CashBackSerializer), cashback)
                        else struct.decodeNullableSerializableElement(descriptor, 11, makeNullable(CashBackSerializer))
                else -> throw UnknownFieldException(index)
            }
            // Set only after the branch returns, so an element whose decode throws is never marked
            // as seen.
            seen = seen or (1 shl index)
        }

        // decodeElementIndex yields an element index, READ_DONE at the end, or READ_ALL when the
        // decoder will supply every element in order.
        loop@ while (true) {
            when (val index = struct.decodeElementIndex(descriptor)) {
                CompositeDecoder.READ_DONE -> break@loop
                CompositeDecoder.READ_ALL -> {
                    // In that mode no further indices are requested: all twelve are read in turn
                    // and the loop ends.
                    for (i in 0..11) {
                        readElement(i)
                    }
                    break@loop
                }
                else -> readElement(index)
            }
        }

        // Ends the structure opened above once all elements are read, before the result object is
        // built.
        struct.endStructure(descriptor)

        // The seen mask goes first, followed by the twelve values in index order.
        return OrderCreationBlocks(
                seen,
                contacts,
                receivingTypes,
                courierDeliveryAddress,
                pickupAddress,
                pickupConditions,
                courierDeliveryConditions,
                additionalInfo,
                pickupPrompt,
                courierDeliveryPrompt,
                undefinedPrompt,
                licenceAgreement,
                cashback
        )
    }

    override fun serialize(encoder: Encoder, value: OrderCreationBlocks) {
        val struct = encoder.beginStructure(descriptor)
        // Element writing is left to OrderCreationBlocks.`write$Self`, called between
        // beginStructure and endStructure on the same descriptor.
        OrderCreationBlocks.`write$Self`(value, struct, descriptor)
        struct.endStructure(descriptor)
    }

    /**
     * Listed by element index: only index 1 is not wrapped nullable, and PromptSerializer fills
     * indices 7 to 9.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
            makeNullable(ContactsSerializer),
            TitledReceivingTypesSerializer,
            makeNullable(CourierDeliveryBlockSerializer),
            makeNullable(PickupAddressSerializer),
            makeNullable(PickupConditionsSerializer),
            makeNullable(DeliveryConditionsSerializer),
            makeNullable(AdditionalInfoSerializer),
            makeNullable(PromptSerializer),
            makeNullable(PromptSerializer),
            makeNullable(PromptSerializer),
            makeNullable(LicenceAgreementSerializer),
            makeNullable(CashBackSerializer)
    )
}
