/*
 * Decodes and encodes PaymentDataParams as a structure of eight elements whose order is fixed by
 * the descriptor built in init. Three elements are nested objects or a list handled by their own
 * serializers, three are nullable and marked optional, and the two version numbers are plain ints.
 * Deserialize reads elements in whatever order the decoder reports, marks each one in a bit mask
 * and hands the mask with all values to the masked PaymentDataParams constructor. Serialize
 * delegates the element writes to PaymentDataParams.writeSelf.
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
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.SerialClassDescImpl
import kotlinx.serialization.internal.makeNullable

/**
 * Internal singleton; its descriptor is created once in init and reused for both decoding and
 * encoding.
 */
internal object PaymentDataParamsSerializer : GeneratedSerializer<PaymentDataParams> {
    public override val descriptor: SerialDescriptor

    init {
        val serialDesc =
            SerialClassDescImpl("ru.syneren.eshop.entity.google_pay.PaymentDataParams", this)
        // Elements added with false are registered as required. The decode loop itself does not
        // check that they were present; it only leaves their bit clear.
        serialDesc.addElement("merchantInfo", false)
        serialDesc.addElement("allowedPaymentMethods", false)
        serialDesc.addElement("transactionInfo", false)
        // emailRequired, shippingAddressRequired and shippingAddressParameters are the only
        // optional elements, matching the three nullable entries in childSerializers.
        serialDesc.addElement("emailRequired", true)
        serialDesc.addElement("shippingAddressRequired", true)
        serialDesc.addElement("shippingAddressParameters", true)
        serialDesc.addElement("apiVersion", false)
        serialDesc.addElement("apiVersionMinor", false)
        descriptor = serialDesc
    }

    public override fun deserialize(decoder: Decoder): PaymentDataParams {
        val desc: SerialDescriptor = descriptor
        val input: CompositeDecoder = decoder.beginStructure(desc)
        var merchantInfo: MerchantInfo? = null
        var allowedPaymentMethods: List<CardPaymentMethod>? = null
        var transactionInfo: TransactionInfo? = null
        var emailRequired: Boolean? = null
        var shippingAddressRequired: Boolean? = null
        var shippingAddressParameters: ShippingAddressParameters? = null
        // The ints have no null state, so an absent version stays 0 here, and only the clear bit
        // 64 or 128 shows that it was missing.
        var apiVersion: Int = 0
        var apiVersionMinor: Int = 0
        // The bits are 1, 2, 4, 8, 16, 32, 64 and 128 for elements 0 to 7. A structure with every
        // element gives 255, and one with only the five required elements gives 1+2+4+64+128 =
        // 199.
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
                0 -> {
                    // The bit is set only after merchantInfo got a decoded value, so when it is
                    // set the !! has a value to unwrap, and the update call receives that earlier
                    // value for a repeated element.
                    merchantInfo = if ((bitMask and 1) != 0)
                        input.updateSerializableElement<MerchantInfo>(
                            desc,
                            0,
                            MerchantInfoSerializer,
                            merchantInfo!!
                        )
                    else
                        input.decodeSerializableElement<MerchantInfo>(
                            desc,
                            0,
                            MerchantInfoSerializer
                        )
                    bitMask = bitMask or 1
                }
                1 -> {
                    // A new ArrayListSerializer is built on each use; it decodes a list whose
                    // items go through CardPaymentMethodSerializer.
                    allowedPaymentMethods = if ((bitMask and 2) != 0)
                        input.updateSerializableElement<List<CardPaymentMethod>>(
                            desc,
                            1,
                            ArrayListSerializer(CardPaymentMethodSerializer),
                            allowedPaymentMethods!!
                        )
                    else
                        input.decodeSerializableElement<List<CardPaymentMethod>>(
                            desc,
                            1,
                            ArrayListSerializer(CardPaymentMethodSerializer)
                        )
                    bitMask = bitMask or 2
                }
                2 -> {
                    transactionInfo = if ((bitMask and 4) != 0)
                        input.updateSerializableElement<TransactionInfo>(
                            desc,
                            2,
                            TransactionInfoSerializer,
                            transactionInfo!!
                        )
                    else
                        input.decodeSerializableElement<TransactionInfo>(
                            desc,
                            2,
                            TransactionInfoSerializer
                        )
                    bitMask = bitMask or 4
                }
                // The nullable element calls handle the null marker themselves, so the plain serializer is passed
                3 -> {
                    // The two flags use Boolean?, so an absent flag stays null rather than false.
                    emailRequired = if ((bitMask and 8) != 0)
                        input.updateNullableSerializableElement<Boolean>(
                            desc,
                            3,
                            BooleanSerializer as DeserializationStrategy<Boolean?>,
                            emailRequired
                        )
                    else
                        input.decodeNullableSerializableElement<Boolean>(
                            desc,
                            3,
                            BooleanSerializer as DeserializationStrategy<Boolean?>
                        )
                    bitMask = bitMask or 8
                }
                4 -> {
                    shippingAddressRequired = if ((bitMask and 16) != 0)
                        input.updateNullableSerializableElement<Boolean>(
                            desc,
                            4,
                            BooleanSerializer as DeserializationStrategy<Boolean?>,
                            shippingAddressRequired
                        )
                    else
                        input.decodeNullableSerializableElement<Boolean>(
                            desc,
                            4,
                            BooleanSerializer as DeserializationStrategy<Boolean?>
                        )
                    bitMask = bitMask or 16
                }
                5 -> {
                    // Unlike elements 0 to 2, this nested object is read as nullable, so an
                    // explicit null in the input leaves it null but still sets bit 32.
                    shippingAddressParameters = if ((bitMask and 32) != 0)
                        input.updateNullableSerializableElement<ShippingAddressParameters>(
                            desc,
                            5,
                            ShippingAddressParametersSerializer as DeserializationStrategy<ShippingAddressParameters?>,
                            shippingAddressParameters
                        )
                    else
                        input.decodeNullableSerializableElement<ShippingAddressParameters>(
                            desc,
                            5,
                            ShippingAddressParametersSerializer as DeserializationStrategy<ShippingAddressParameters?>
                        )
                    bitMask = bitMask or 32
                }
                6 -> {
                    // A repeated apiVersion simply replaces the earlier value, because primitive
                    // elements have no update call.
                    apiVersion = input.decodeIntElement(desc, 6)
                    bitMask = bitMask or 64
                }
                7 -> {
                    apiVersionMinor = input.decodeIntElement(desc, 7)
                    bitMask = bitMask or 128
                }
                else -> throw UnknownFieldException(index)
            }
            // Index 7 is the last element, so read-all mode stops here without a READ_DONE.
            if (readAll && index == 7) {
                loopBreak = true
            }
        }
        input.endStructure(desc)
        // The mask is passed along with all eight values; the nullable locals are still null for
        // any element that was not read.
        return PaymentDataParams(
            bitMask,
            merchantInfo,
            allowedPaymentMethods,
            transactionInfo,
            emailRequired,
            shippingAddressRequired,
            shippingAddressParameters,
            apiVersion,
            apiVersionMinor
        )
    }

    public override fun serialize(encoder: Encoder, value: PaymentDataParams) {
        val desc: SerialDescriptor = descriptor
        val output: CompositeEncoder = encoder.beginStructure(desc)
        // PaymentDataParams.writeSelf writes only the elements, so the structure is opened and
        // closed around it here.
        PaymentDataParams.writeSelf(value, output, desc)
        output.endStructure(desc)
    }

    /**
     * The order must match the descriptor indices. Entries 3 to 5 are wrapped as nullable because
     * those fields may be null; the others are not.
     */
    public override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(
            MerchantInfoSerializer,
            ArrayListSerializer(CardPaymentMethodSerializer),
            TransactionInfoSerializer,
            makeNullable(BooleanSerializer),
            makeNullable(BooleanSerializer),
            makeNullable(ShippingAddressParametersSerializer),
            IntSerializer,
            IntSerializer
        )
}
