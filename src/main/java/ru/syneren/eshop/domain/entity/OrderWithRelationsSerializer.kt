/*
 * Converts OrderWithRelations to and from kotlinx.serialization encoders and decoders as a
 * structure of 23 indexed elements. The descriptor fixes each element's name and index. serialize
 * hands the writing to OrderWithRelations.write with that same descriptor. deserialize reads
 * elements back into locals keyed by those indices and records in a bit mask which ones arrived.
 * childSerializers lists the element serializers in the same index order. Reordering, adding or
 * removing an element has to be done in the descriptor, both decode paths, childSerializers and
 * the constructor argument list together, or the indices stop matching.
 */
package ru.syneren.eshop.domain.entity

import app.model.OrderDelivery
import app.model.OrderDeliverySerializer
import app.model.OrderPayment
import app.model.OrderPaymentSerializer
import app.model.OrderServices
import app.model.OrderServicesSerializer
import app.model.OrderStatus
import app.model.OrderStatusSerializer
import app.model.PaymentType
import app.model.PaymentTypeSerializer
import kotlinx.serialization.CompositeDecoder
import kotlinx.serialization.Decoder
import kotlinx.serialization.Encoder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialDescriptor
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.EnumSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.SerialClassDescImpl
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.makeNullable

/**
 * As an object, one descriptor instance is shared by every use. GeneratedSerializer adds
 * childSerializers on top of the plain KSerializer contract.
 */
object OrderWithRelationsSerializer : GeneratedSerializer<OrderWithRelations> {
    /**
     * The serial name is a fixed string, independent of the Kotlin package this object lives in,
     * so moving or renaming the class does not change how the type is named in serialized form.
     */
    override val descriptor: SerialDescriptor = SerialClassDescImpl("ru.syneren.eshop.entity.shoppingCart.OrderWithRelations", this).apply {
        // Each addElement call takes the next index starting at 0, so createdAt is 0 and
        // receivingDate is 22. These indices are the ones matched in deserialize and the positions
        // in childSerializers. The false argument marks the element as not optional.
        addElement("createdAt", false)
        addElement("email", false)
        addElement("error", false)
        addElement("firstName", false)
        addElement("id", false)
        addElement("lastName", false)
        addElement("middleName", false)
        addElement("number", false)
        addElement("paymentType", false)
        addElement("phone", false)
        addElement("remoteId", false)
        addElement("status", false)
        addElement("updatedAt", false)
        addElement("userId", false)
        addElement("delivery", false)
        addElement("items", false)
        addElement("payment", false)
        addElement("services", false)
        addElement("pickupTimeStart", false)
        addElement("pickupTimeEnd", false)
        addElement("pickupPlace", false)
        addElement("paymentMethodType", false)
        addElement("receivingDate", false)
    }

    /**
     * Writing is bracketed by beginStructure and endStructure on the same descriptor. The
     * per-field output in between comes from OrderWithRelations.write, which receives the
     * composite encoder and the descriptor.
     */
    override fun serialize(encoder: Encoder, obj: OrderWithRelations) {
        val d = descriptor
        val output = encoder.beginStructure(d)
        OrderWithRelations.write(obj, output, d)
        // endStructure has to follow write, because a format may close the object or array there.
        output.endStructure(d)
    }
    /**
     * The casts below retype non-null serializers such as LongSerializer as KSerializer<Long?>.
     * The cast changes only the static type; the nullable decode and update calls are what accept
     * a null in the input.
     */
    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): OrderWithRelations {
        val d = descriptor
        // Each element gets a nullable local that starts at null. An element that never appears in
        // the input reaches the constructor as null, with its bit in bits0 still clear.
        var localCreatedAt: Long? = null
        var localEmail: String? = null
        var localError: String? = null
        var localFirstName: String? = null
        var localId: String? = null
        var localLastName: String? = null
        var localMiddleName: String? = null
        var localNumber: String? = null
        var localPaymentType: PaymentType? = null
        var localPhone: String? = null
        var localRemoteId: String? = null
        var localStatus: OrderStatus? = null
        var localUpdatedAt: Long? = null
        var localUserId: String? = null
        var localDelivery: OrderDelivery? = null
        // Items here and payment method type below are non-null elements (see childSerializers).
        // Their locals are still nullable because nothing has been read when decoding starts.
        var localItems: List<OrderItem>? = null
        var localPayment: OrderPayment? = null
        var localServices: OrderServices? = null
        var localPickupTimeStart: Long? = null
        var localPickupTimeEnd: Long? = null
        var localPickupPlace: String? = null
        var localPaymentMethodType: PaymentMethodType? = null
        var localReceivingDate: String? = null
        // Bit i is set once element i has been read. For example, after createdAt (0), email (1)
        // and items (15) arrive, bits0 is 1 + 2 + 32768 = 32771. The 23 elements use bits 0 to 22,
        // so one Int holds them all; a 33rd element would need a second mask.
        var bits0 : Int = 0
        // Every element read between here and endStructure goes through this composite decoder.
        val input = decoder.beginStructure(d)
        while (true) {
            // decodeElementIndex yields one of three things: an element index, READ_ALL for
            // formats that supply every element in sequence, or READ_DONE when the structure has
            // no more elements.
            val index = input.decodeElementIndex(d)
            if (index == CompositeDecoder.READ_ALL) {
                // The format hands over every element in declaration order
                localCreatedAt = if ((bits0 and (1 shl 0)) != 0) input.updateNullableSerializableElement(d, 0, LongSerializer as KSerializer<Long?>, localCreatedAt) else input.decodeNullableSerializableElement(d, 0, LongSerializer as KSerializer<Long?>)
                // The bit is set only after the assignment. Because of that, a set bit means the
                // local already holds the decoded value when the update branch passes it back in.
                bits0 = bits0 or (1 shl 0)
                localEmail = if ((bits0 and (1 shl 1)) != 0) input.updateNullableSerializableElement(d, 1, StringSerializer as KSerializer<String?>, localEmail) else input.decodeNullableSerializableElement(d, 1, StringSerializer as KSerializer<String?>)
                bits0 = bits0 or (1 shl 1)
                localError = if ((bits0 and (1 shl 2)) != 0) input.updateNullableSerializableElement(d, 2, StringSerializer as KSerializer<String?>, localError) else input.decodeNullableSerializableElement(d, 2, StringSerializer as KSerializer<String?>)
                bits0 = bits0 or (1 shl 2)
                localFirstName = if ((bits0 and (1 shl 3)) != 0) input.updateNullableSerializableElement(d, 3, StringSerializer as KSerializer<String?>, localFirstName) else input.decodeNullableSerializableElement(d, 3, StringSerializer as KSerializer<String?>)
                bits0 = bits0 or (1 shl 3)
                localId = if ((bits0 and (1 shl 4)) != 0) input.updateNullableSerializableElement(d, 4, StringSerializer as KSerializer<String?>, localId) else input.decodeNullableSerializableElement(d, 4, StringSerializer as KSerializer<String?>)
                bits0 = bits0 or (1 shl 4)
                localLastName = if ((bits0 and (1 shl 5)) != 0) input.updateNullableSerializableElement(d, 5, StringSerializer as KSerializer<String?>, localLastName) else input.decodeNullableSerializableElement(d, 5, StringSerializer as KSerializer<String?>)
                bits0 = bits0 or (1 shl 5)
                localMiddleName = if ((bits0 and (1 shl 6)) != 0) input.updateNullableSerializableElement(d, 6, StringSerializer as KSerializer<String?>, localMiddleName) else input.decodeNullableSerializableElement(d, 6, StringSerializer as KSerializer<String?>)
                bits0 = bits0 or (1 shl 6)
                localNumber = if ((bits0 and (1 shl 7)) != 0) input.updateNullableSerializableElement(d, 7, StringSerializer as KSerializer<String?>, localNumber) else input.decodeNullableSerializableElement(d, 7, StringSerializer as KSerializer<String?>)
                bits0 = bits0 or (1 shl 7)
                localPaymentType = if ((bits0 and (1 shl 8)) != 0) input.updateNullableSerializableElement(d, 8, PaymentTypeSerializer as KSerializer<PaymentType?>, localPaymentType) else input.decodeNullableSerializableElement(d, 8, PaymentTypeSerializer as KSerializer<PaymentType?>)
                bits0 = bits0 or (1 shl 8)
                localPhone = if ((bits0 and (1 shl 9)) != 0) input.updateNullableSerializableElement(d, 9, StringSerializer as KSerializer<String?>, localPhone) else input.decodeNullableSerializableElement(d, 9, StringSerializer as KSerializer<String?>)
                bits0 = bits0 or (1 shl 9)
                localRemoteId = if ((bits0 and (1 shl 10)) != 0) input.updateNullableSerializableElement(d, 10, StringSerializer as KSerializer<String?>, localRemoteId) else input.decodeNullableSerializableElement(d, 10, StringSerializer as KSerializer<String?>)
                bits0 = bits0 or (1 shl 10)
                localStatus = if ((bits0 and (1 shl 11)) != 0) input.updateNullableSerializableElement(d, 11, OrderStatusSerializer as KSerializer<OrderStatus?>, localStatus) else input.decodeNullableSerializableElement(d, 11, OrderStatusSerializer as KSerializer<OrderStatus?>)
                bits0 = bits0 or (1 shl 11)
                localUpdatedAt = if ((bits0 and (1 shl 12)) != 0) input.updateNullableSerializableElement(d, 12, LongSerializer as KSerializer<Long?>, localUpdatedAt) else input.decodeNullableSerializableElement(d, 12, LongSerializer as KSerializer<Long?>)
                bits0 = bits0 or (1 shl 12)
                localUserId = if ((bits0 and (1 shl 13)) != 0) input.updateNullableSerializableElement(d, 13, StringSerializer as KSerializer<String?>, localUserId) else input.decodeNullableSerializableElement(d, 13, StringSerializer as KSerializer<String?>)
                bits0 = bits0 or (1 shl 13)
                localDelivery = if ((bits0 and (1 shl 14)) != 0) input.updateNullableSerializableElement(d, 14, OrderDeliverySerializer as KSerializer<OrderDelivery?>, localDelivery) else input.decodeNullableSerializableElement(d, 14, OrderDeliverySerializer as KSerializer<OrderDelivery?>)
                bits0 = bits0 or (1 shl 14)
                // Items use the non-nullable decode with an ArrayListSerializer of
                // OrderItemSerializer. localItems!! in the update branch only runs when bit 15 is
                // set, which happens only after a non-null list was stored, so it sees a list.
                localItems = if ((bits0 and (1 shl 15)) != 0) input.updateSerializableElement(d, 15, ArrayListSerializer(OrderItemSerializer), localItems!!) else input.decodeSerializableElement(d, 15, ArrayListSerializer(OrderItemSerializer))
                bits0 = bits0 or (1 shl 15)
                localPayment = if ((bits0 and (1 shl 16)) != 0) input.updateNullableSerializableElement(d, 16, OrderPaymentSerializer as KSerializer<OrderPayment?>, localPayment) else input.decodeNullableSerializableElement(d, 16, OrderPaymentSerializer as KSerializer<OrderPayment?>)
                bits0 = bits0 or (1 shl 16)
                localServices = if ((bits0 and (1 shl 17)) != 0) input.updateNullableSerializableElement(d, 17, OrderServicesSerializer as KSerializer<OrderServices?>, localServices) else input.decodeNullableSerializableElement(d, 17, OrderServicesSerializer as KSerializer<OrderServices?>)
                bits0 = bits0 or (1 shl 17)
                localPickupTimeStart = if ((bits0 and (1 shl 18)) != 0) input.updateNullableSerializableElement(d, 18, LongSerializer as KSerializer<Long?>, localPickupTimeStart) else input.decodeNullableSerializableElement(d, 18, LongSerializer as KSerializer<Long?>)
                bits0 = bits0 or (1 shl 18)
                localPickupTimeEnd = if ((bits0 and (1 shl 19)) != 0) input.updateNullableSerializableElement(d, 19, LongSerializer as KSerializer<Long?>, localPickupTimeEnd) else input.decodeNullableSerializableElement(d, 19, LongSerializer as KSerializer<Long?>)
                bits0 = bits0 or (1 shl 19)
                localPickupPlace = if ((bits0 and (1 shl 20)) != 0) input.updateNullableSerializableElement(d, 20, StringSerializer as KSerializer<String?>, localPickupPlace) else input.decodeNullableSerializableElement(d, 20, StringSerializer as KSerializer<String?>)
                bits0 = bits0 or (1 shl 20)
                // Same pattern as items: a non-nullable enum decode through EnumSerializer for
                // PaymentMethodType. The !! is reached only once bit 21 is set.
                localPaymentMethodType = if ((bits0 and (1 shl 21)) != 0) input.updateSerializableElement(d, 21, EnumSerializer(PaymentMethodType::class), localPaymentMethodType!!) else input.decodeSerializableElement(d, 21, EnumSerializer(PaymentMethodType::class))
                bits0 = bits0 or (1 shl 21)
                localReceivingDate = if ((bits0 and (1 shl 22)) != 0) input.updateNullableSerializableElement(d, 22, StringSerializer as KSerializer<String?>, localReceivingDate) else input.decodeNullableSerializableElement(d, 22, StringSerializer as KSerializer<String?>)
                // After this line bits0 is 2^23 − 1 = 8388607, with every element marked as seen.
                bits0 = bits0 or (1 shl 22)
                // READ_ALL ends the loop at once; no READ_DONE is awaited after it.
                break
            }
            // READ_DONE leaves the loop with whatever bits are set at that point. Elements never
            // seen keep their null locals and clear bits.
            if (index == CompositeDecoder.READ_DONE) break
            // This is the indexed path, used by formats that name elements one by one and in any
            // order. Each branch decodes an element the first time it is seen. If the same index
            // comes again, the branch calls the update variant with the earlier value, so the
            // element serializer decides how the repeat combines with it. Example: email arriving
            // twice first goes through decodeNullableSerializableElement with bit 1 clear, then
            // through updateNullableSerializableElement with the first string.
            when (index) {
                0 -> {
                    localCreatedAt = if ((bits0 and (1 shl 0)) != 0) input.updateNullableSerializableElement(d, 0, LongSerializer as KSerializer<Long?>, localCreatedAt) else input.decodeNullableSerializableElement(d, 0, LongSerializer as KSerializer<Long?>)
                    bits0 = bits0 or (1 shl 0)
                }
                1 -> {
                    localEmail = if ((bits0 and (1 shl 1)) != 0) input.updateNullableSerializableElement(d, 1, StringSerializer as KSerializer<String?>, localEmail) else input.decodeNullableSerializableElement(d, 1, StringSerializer as KSerializer<String?>)
                    bits0 = bits0 or (1 shl 1)
                }
                2 -> {
                    localError = if ((bits0 and (1 shl 2)) != 0) input.updateNullableSerializableElement(d, 2, StringSerializer as KSerializer<String?>, localError) else input.decodeNullableSerializableElement(d, 2, StringSerializer as KSerializer<String?>)
                    bits0 = bits0 or (1 shl 2)
                }
                3 -> {
                    localFirstName = if ((bits0 and (1 shl 3)) != 0) input.updateNullableSerializableElement(d, 3, StringSerializer as KSerializer<String?>, localFirstName) else input.decodeNullableSerializableElement(d, 3, StringSerializer as KSerializer<String?>)
                    bits0 = bits0 or (1 shl 3)
                }
                4 -> {
                    localId = if ((bits0 and (1 shl 4)) != 0) input.updateNullableSerializableElement(d, 4, StringSerializer as KSerializer<String?>, localId) else input.decodeNullableSerializableElement(d, 4, StringSerializer as KSerializer<String?>)
                    bits0 = bits0 or (1 shl 4)
                }
                5 -> {
                    localLastName = if ((bits0 and (1 shl 5)) != 0) input.updateNullableSerializableElement(d, 5, StringSerializer as KSerializer<String?>, localLastName) else input.decodeNullableSerializableElement(d, 5, StringSerializer as KSerializer<String?>)
                    bits0 = bits0 or (1 shl 5)
                }
                6 -> {
                    localMiddleName = if ((bits0 and (1 shl 6)) != 0) input.updateNullableSerializableElement(d, 6, StringSerializer as KSerializer<String?>, localMiddleName) else input.decodeNullableSerializableElement(d, 6, StringSerializer as KSerializer<String?>)
                    bits0 = bits0 or (1 shl 6)
                }
                7 -> {
                    localNumber = if ((bits0 and (1 shl 7)) != 0) input.updateNullableSerializableElement(d, 7, StringSerializer as KSerializer<String?>, localNumber) else input.decodeNullableSerializableElement(d, 7, StringSerializer as KSerializer<String?>)
                    bits0 = bits0 or (1 shl 7)
                }
                8 -> {
                    // Payment type, status, delivery, payment and services use serializers from
                    // app.model, cast to nullable in the same way as the plain strings and longs.
                    localPaymentType = if ((bits0 and (1 shl 8)) != 0) input.updateNullableSerializableElement(d, 8, PaymentTypeSerializer as KSerializer<PaymentType?>, localPaymentType) else input.decodeNullableSerializableElement(d, 8, PaymentTypeSerializer as KSerializer<PaymentType?>)
                    bits0 = bits0 or (1 shl 8)
                }
                9 -> {
                    localPhone = if ((bits0 and (1 shl 9)) != 0) input.updateNullableSerializableElement(d, 9, StringSerializer as KSerializer<String?>, localPhone) else input.decodeNullableSerializableElement(d, 9, StringSerializer as KSerializer<String?>)
                    bits0 = bits0 or (1 shl 9)
                }
                10 -> {
                    localRemoteId = if ((bits0 and (1 shl 10)) != 0) input.updateNullableSerializableElement(d, 10, StringSerializer as KSerializer<String?>, localRemoteId) else input.decodeNullableSerializableElement(d, 10, StringSerializer as KSerializer<String?>)
                    bits0 = bits0 or (1 shl 10)
                }
                11 -> {
                    localStatus = if ((bits0 and (1 shl 11)) != 0) input.updateNullableSerializableElement(d, 11, OrderStatusSerializer as KSerializer<OrderStatus?>, localStatus) else input.decodeNullableSerializableElement(d, 11, OrderStatusSerializer as KSerializer<OrderStatus?>)
                    bits0 = bits0 or (1 shl 11)
                }
                12 -> {
                    localUpdatedAt = if ((bits0 and (1 shl 12)) != 0) input.updateNullableSerializableElement(d, 12, LongSerializer as KSerializer<Long?>, localUpdatedAt) else input.decodeNullableSerializableElement(d, 12, LongSerializer as KSerializer<Long?>)
                    bits0 = bits0 or (1 shl 12)
                }
                13 -> {
                    localUserId = if ((bits0 and (1 shl 13)) != 0) input.updateNullableSerializableElement(d, 13, StringSerializer as KSerializer<String?>, localUserId) else input.decodeNullableSerializableElement(d, 13, StringSerializer as KSerializer<String?>)
                    bits0 = bits0 or (1 shl 13)
                }
                14 -> {
                    localDelivery = if ((bits0 and (1 shl 14)) != 0) input.updateNullableSerializableElement(d, 14, OrderDeliverySerializer as KSerializer<OrderDelivery?>, localDelivery) else input.decodeNullableSerializableElement(d, 14, OrderDeliverySerializer as KSerializer<OrderDelivery?>)
                    bits0 = bits0 or (1 shl 14)
                }
                15 -> {
                    // Indexed twin of the items read in the READ_ALL block. Both copies must
                    // change together if the element's type or serializer changes.
                    localItems = if ((bits0 and (1 shl 15)) != 0) input.updateSerializableElement(d, 15, ArrayListSerializer(OrderItemSerializer), localItems!!) else input.decodeSerializableElement(d, 15, ArrayListSerializer(OrderItemSerializer))
                    bits0 = bits0 or (1 shl 15)
                }
                16 -> {
                    localPayment = if ((bits0 and (1 shl 16)) != 0) input.updateNullableSerializableElement(d, 16, OrderPaymentSerializer as KSerializer<OrderPayment?>, localPayment) else input.decodeNullableSerializableElement(d, 16, OrderPaymentSerializer as KSerializer<OrderPayment?>)
                    bits0 = bits0 or (1 shl 16)
                }
                17 -> {
                    localServices = if ((bits0 and (1 shl 17)) != 0) input.updateNullableSerializableElement(d, 17, OrderServicesSerializer as KSerializer<OrderServices?>, localServices) else input.decodeNullableSerializableElement(d, 17, OrderServicesSerializer as KSerializer<OrderServices?>)
                    bits0 = bits0 or (1 shl 17)
                }
                18 -> {
                    // pickupTimeStart and pickupTimeEnd are decoded as separate nullable longs;
                    // nothing here relates one to the other.
                    localPickupTimeStart = if ((bits0 and (1 shl 18)) != 0) input.updateNullableSerializableElement(d, 18, LongSerializer as KSerializer<Long?>, localPickupTimeStart) else input.decodeNullableSerializableElement(d, 18, LongSerializer as KSerializer<Long?>)
                    bits0 = bits0 or (1 shl 18)
                }
                19 -> {
                    localPickupTimeEnd = if ((bits0 and (1 shl 19)) != 0) input.updateNullableSerializableElement(d, 19, LongSerializer as KSerializer<Long?>, localPickupTimeEnd) else input.decodeNullableSerializableElement(d, 19, LongSerializer as KSerializer<Long?>)
                    bits0 = bits0 or (1 shl 19)
                }
                20 -> {
                    localPickupPlace = if ((bits0 and (1 shl 20)) != 0) input.updateNullableSerializableElement(d, 20, StringSerializer as KSerializer<String?>, localPickupPlace) else input.decodeNullableSerializableElement(d, 20, StringSerializer as KSerializer<String?>)
                    bits0 = bits0 or (1 shl 20)
                }
                21 -> {
                    // Indexed twin of the payment method type read. This EnumSerializer and the
                    // one in childSerializers have to stay the same.
                    localPaymentMethodType = if ((bits0 and (1 shl 21)) != 0) input.updateSerializableElement(d, 21, EnumSerializer(PaymentMethodType::class), localPaymentMethodType!!) else input.decodeSerializableElement(d, 21, EnumSerializer(PaymentMethodType::class))
                    bits0 = bits0 or (1 shl 21)
                }
                22 -> {
                    // Index 22 is the last declared element. Any other index not matched above
                    // goes to UnknownFieldException.
                    localReceivingDate = if ((bits0 and (1 shl 22)) != 0) input.updateNullableSerializableElement(d, 22, StringSerializer as KSerializer<String?>, localReceivingDate) else input.decodeNullableSerializableElement(d, 22, StringSerializer as KSerializer<String?>)
                    bits0 = bits0 or (1 shl 22)
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // endStructure runs only after the loop exits, through READ_DONE or the READ_ALL break.
        // The constructor call then takes bits0 first, then the locals in index order 0 to 22,
        // then a trailing null argument.
        input.endStructure(d)
        // Serialization constructor: checks the seen bits for missing fields
        return OrderWithRelations(
            bits0,
            localCreatedAt,
            localEmail,
            localError,
            localFirstName,
            localId,
            localLastName,
            localMiddleName,
            localNumber,
            localPaymentType,
            localPhone,
            localRemoteId,
            localStatus,
            localUpdatedAt,
            localUserId,
            localDelivery,
            localItems,
            localPayment,
            localServices,
            localPickupTimeStart,
            localPickupTimeEnd,
            localPickupPlace,
            localPaymentMethodType,
            localReceivingDate,
            null
        )
    }
    /**
     * One serializer per element, in descriptor index order. All but two are wrapped by
     * makeNullable. Items (15) and payment method type (21) are not, matching the non-nullable
     * decode calls used for them in deserialize. Any change to an element's nullability or type
     * has to be made here as well.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        makeNullable(LongSerializer), makeNullable(StringSerializer), makeNullable(StringSerializer),
        makeNullable(StringSerializer), makeNullable(StringSerializer), makeNullable(StringSerializer),
        makeNullable(StringSerializer), makeNullable(StringSerializer), makeNullable(PaymentTypeSerializer),
        makeNullable(StringSerializer), makeNullable(StringSerializer), makeNullable(OrderStatusSerializer),
        makeNullable(LongSerializer), makeNullable(StringSerializer), makeNullable(OrderDeliverySerializer),
        ArrayListSerializer(OrderItemSerializer), makeNullable(OrderPaymentSerializer), makeNullable(OrderServicesSerializer),
        makeNullable(LongSerializer), makeNullable(LongSerializer), makeNullable(StringSerializer),
        EnumSerializer(PaymentMethodType::class), makeNullable(StringSerializer))
}
