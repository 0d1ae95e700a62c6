/*
 * Holds the order form's blocks and writes them through kotlinx.serialization with
 * OrderCreationBlocksSerializer. The secondary constructor takes a bitmask of the elements that
 * were read. Only bit 2 (element 1) matters there: when it is clear, receivingTypes becomes
 * ReceivingTypes(); when it is set, the passed value must be non-null, or `!!` throws. The other
 * blocks are passed through as given, so an unread block stays null. The companion's write$Self
 * writes the twelve elements in declaration order and leaves out those still at their default.
 */
package ru.syneren.eshop.orderCreation.blocks

import kotlinx.serialization.CompositeEncoder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialDescriptor
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The blocks of the order creation form; every block may be left out of the configuration.
 */
@Serializable(with = OrderCreationBlocksSerializer::class)
@SerialName("ru.syneren.eshop.entity.shoppingCart.orderCreation.OrderCreationConfiguration.Blocks")
data class OrderCreationBlocks(
    val contacts: Contacts? = null,
    val receivingTypes: ReceivingTypes = ReceivingTypes(),
    val courierDeliveryAddress: CourierDeliveryBlock? = null,
    val pickupAddress: PickupAddress? = null,
    val pickupConditions: PickupConditions? = null,
    val courierDeliveryConditions: DeliveryConditions? = null,
    val additionalInfo: AdditionalInfo? = null,
    val pickupPrompt: Prompt? = null,
    val courierDeliveryPrompt: Prompt? = null,
    val undefinedPrompt: Prompt? = null,
    val licenceAgreement: LicenceAgreement? = null,
    val cashback: CashBack? = null
) {
    // Used by OrderCreationBlocksSerializer; an element whose bit in seen is unset takes its default
    constructor(
        seen: Int,
        contacts: Contacts?,
        receivingTypes: ReceivingTypes?,
        courierDeliveryAddress: CourierDeliveryBlock?,
        pickupAddress: PickupAddress?,
        pickupConditions: PickupConditions?,
        courierDeliveryConditions: DeliveryConditions?,
        additionalInfo: AdditionalInfo?,
        pickupPrompt: Prompt?,
        courierDeliveryPrompt: Prompt?,
        undefinedPrompt: Prompt?,
        licenceAgreement: LicenceAgreement?,
        cashback: CashBack?
    ) : this(
        contacts,
        if ((seen and 2) != 0) receivingTypes!! else ReceivingTypes(),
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

    /**
     * The companion object links the class to its hand-written serializer and its element writer.
     */
    companion object {
        // Returns the singleton serializer object, not a new instance.
        fun serializer(): KSerializer<OrderCreationBlocks> = OrderCreationBlocksSerializer

        /**
         * A null block, or receivingTypes equal to its default, is skipped unless the format asks
         * for defaults.
         */
        @JvmStatic
        fun `write$Self`(self: OrderCreationBlocks, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            // Indexed in the same element order as the values list below; write$Self relies on the
            // two matching position by position.
            val children = OrderCreationBlocksSerializer.childSerializers()
            // The order here must match the element indexes of serialDesc. Swapping two entries
            // would write each block under the other's name and serializer.
            val values = listOf<Any?>(
                self.contacts, self.receivingTypes, self.courierDeliveryAddress, self.pickupAddress,
                self.pickupConditions, self.courierDeliveryConditions, self.additionalInfo, self.pickupPrompt,
                self.courierDeliveryPrompt, self.undefinedPrompt, self.licenceAgreement, self.cashback
            )
            // Each element's list index is also its descriptor index.
            values.forEachIndexed { index, value ->
                val isDefault = if (index == 1) value == ReceivingTypes() else value == null
                // For example, a configuration with only contacts set and a default receivingTypes
                // writes just element 0, unless the format asks for defaults. In that case all
                // twelve elements are written, the nulls included.
                if (!isDefault || output.shouldEncodeElementDefault(serialDesc, index)) {
                    // The child serializers are typed as KSerializer<*>, so the cast is needed to
                    // pass the value. The serializer at each index must accept that element's
                    // type.
                    @Suppress("UNCHECKED_CAST")
                    output.encodeSerializableElement(serialDesc, index, children[index] as KSerializer<Any?>, value)
                }
            }
        }
    }
}
