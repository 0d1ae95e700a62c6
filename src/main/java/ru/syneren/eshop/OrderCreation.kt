/*
 * OrderCreation holds the order-creation settings and pairs with OrderCreationSerializer through
 * two entry points. The secondary constructor receives decoded values plus a bitmask, and write
 * emits elements 0 to 4 in descriptor order. Bit 1 shl i belongs to element i in both places. For
 * example, seen1 = 12 (bits 4 and 8) keeps courierDelivery and pickup and defaults the rest, while
 * seen1 = 4 throws MissingFieldException("pickup"). A set bit with a null value fails at the !!
 * instead.
 */
package ru.syneren.eshop

import kotlinx.serialization.CompositeEncoder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.SerialDescriptor
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.EnumSerializer
import ru.syneren.eshop.domain.entity.DeliveryType

/**
 * The order creation part of the configuration; courierDelivery and pickup are required.
 */
@Serializable(with = OrderCreationSerializer::class)
data class OrderCreation(
    val personalDataFields: List<PersonalDataField> = emptyList(),
    val availableReceivingTypes: List<DeliveryType> = emptyList(),
    val courierDelivery: CourierDelivery,
    val pickup: Pickup,
    val default: DefaultOrderCreation = DefaultOrderCreation()
) {
    // Used by OrderCreationSerializer; bit i of seen1 marks element i as read
    constructor(
        seen1: Int,
        personalDataFields: List<PersonalDataField>?,
        availableReceivingTypes: List<DeliveryType>?,
        courierDelivery: CourierDelivery?,
        pickup: Pickup?,
        default: DefaultOrderCreation?
    ) : this(
        if ((seen1 and 1) != 0) personalDataFields!! else emptyList(),
        if ((seen1 and 2) != 0) availableReceivingTypes!! else emptyList(),
        if ((seen1 and 4) != 0) courierDelivery!! else throw MissingFieldException("courierDelivery"),
        if ((seen1 and 8) != 0) pickup!! else throw MissingFieldException("pickup"),
        if ((seen1 and 0x10) != 0) default!! else DefaultOrderCreation()
    )

    /**
     * The element indices used in write must stay in step with the seen1 bits in the secondary
     * constructor and with the serializer's descriptor.
     */
    companion object {
        // This returns the same serializer object named in the @Serializable annotation, so both
        // routes encode alike.
        fun serializer(): KSerializer<OrderCreation> = OrderCreationSerializer

        /**
         * An optional element equal to its default is skipped unless the format asks for defaults.
         */
        fun write(self: OrderCreation, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            // The test is list equality, so any empty list counts as the default and is skipped
            // when the format omits defaults.
            if (self.personalDataFields != emptyList<PersonalDataField>() || output.shouldEncodeElementDefault(serialDesc, 0)) {
                // The personal data fields are written as a list whose items go through
                // EnumSerializer.
                output.encodeSerializableElement(
                    serialDesc, 0, ArrayListSerializer(EnumSerializer(PersonalDataField::class)), self.personalDataFields
                )
            }
            if (self.availableReceivingTypes != emptyList<DeliveryType>() || output.shouldEncodeElementDefault(serialDesc, 1)) {
                output.encodeSerializableElement(
                    serialDesc, 1, ArrayListSerializer(EnumSerializer(DeliveryType::class)), self.availableReceivingTypes
                )
            }
            // courierDelivery and pickup have no defaults, so they are always written, unlike
            // elements 0, 1 and 4.
            output.encodeSerializableElement(serialDesc, 2, CourierDeliverySerializer, self.courierDelivery)
            // pickup is written with PickupOrderCreationSerializer rather than a serializer looked
            // up from Pickup.
            output.encodeSerializableElement(serialDesc, 3, PickupOrderCreationSerializer, self.pickup)
            // The value is compared with a fresh DefaultOrderCreation(), the same value the
            // secondary constructor substitutes when bit 0x10 is clear.
            if (self.default != DefaultOrderCreation() || output.shouldEncodeElementDefault(serialDesc, 4)) {
                output.encodeSerializableElement(serialDesc, 4, DefaultOrderCreationSerializer, self.default)
            }
        }
    }
}
