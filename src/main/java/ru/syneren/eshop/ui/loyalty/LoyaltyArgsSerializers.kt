/*
 * Hand-written serializers for the loyalty screens' arguments. Each one names its fields with
 * their serializers. values lists them in the same order, and create rebuilds the object by
 * casting each index. The screens for phone entry and discount number entry have no fields. Code
 * confirmation carries a card mask and a phone number, and the card info screen nests a whole card
 * through LoyaltyCardSerializer. Adding a field means changing the name list, values and create
 * together, keeping the same positions.
 */
package ru.syneren.eshop.ui.loyalty

import app.model.DcCardMaskSerializer
import app.shared.loyalty.api.model.CardMask
import kotlinx.serialization.internal.DoubleSerializer
import kotlinx.serialization.internal.EnumSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.StringSerializer
import ru.syneren.eshop.model.loyalty.LoyaltyCard
import ru.syneren.eshop.model.loyalty.LoyaltyCardKind
import ru.syneren.eshop.model.loyalty.LoyaltyCardType
import ru.syneren.eshop.ui.catalog.products.OptionalFieldsSerializer

object EnterPhoneNumberArgsSerializer : OptionalFieldsSerializer<EnterPhoneNumberArgs>(
    "ru.syneren.eshop.ui.loyalty.EnterPhoneNumberFragment.Args",
    emptyList()
) {
    override fun values(obj: EnterPhoneNumberArgs) = emptyList<Any?>()

    override fun create(values: List<Any?>) = EnterPhoneNumberArgs()
}

/**
 * Index 0 is the card mask and index 1 is the phone number, and either may be null.
 */
object ConfirmCodeArgsSerializer : OptionalFieldsSerializer<ConfirmCodeArgs>(
    "ru.syneren.eshop.ui.loyalty.ConfirmCodeFragment.Args",
    listOf("cardMask" to DcCardMaskSerializer, "phoneNumber" to StringSerializer)
) {
    override fun values(obj: ConfirmCodeArgs) = listOf(obj.cardMask, obj.phoneNumber)

    override fun create(values: List<Any?>) = ConfirmCodeArgs(values[0] as CardMask?, values[1] as String?)
}

object EnterDiscountNumberArgsSerializer : OptionalFieldsSerializer<EnterDiscountNumberArgs>(
    "ru.syneren.eshop.ui.loyalty.EnterDiscountNumberFragment.Args",
    emptyList()
) {
    override fun values(obj: EnterDiscountNumberArgs) = emptyList<Any?>()

    override fun create(values: List<Any?>) = EnterDiscountNumberArgs()
}

/**
 * The card itself may be null; only when it is present does LoyaltyCardSerializer write its
 * fields.
 */
object LoyaltyInfoArgsSerializer : OptionalFieldsSerializer<LoyaltyInfoArgs>(
    "ru.syneren.eshop.ui.loyalty.LoyaltyInfoFragment.Args",
    listOf("loyaltyCard" to LoyaltyCardSerializer)
) {
    override fun values(obj: LoyaltyInfoArgs) = listOf(obj.loyaltyCard)

    override fun create(values: List<Any?>) = LoyaltyInfoArgs(values[0] as LoyaltyCard?)
}

/**
 * A loyalty card in the screen's arguments; type and phone must be there.
 */
object LoyaltyCardSerializer : OptionalFieldsSerializer<LoyaltyCard>(
    "ru.syneren.eshop.model.loyalty.LoyaltyCard",
    listOf(
        "type" to EnumSerializer(LoyaltyCardType::class), "phone" to StringSerializer, "number" to StringSerializer,
        "cardId" to LongSerializer, "ownerName" to StringSerializer, "balance" to DoubleSerializer,
        "bonusBalance" to DoubleSerializer, "limit" to DoubleSerializer, "cardSeries" to StringSerializer,
        "email" to StringSerializer, "firstName" to StringSerializer, "lastName" to StringSerializer,
        "middleName" to StringSerializer, "birthDate" to StringSerializer, "createdAt" to LongSerializer,
        "updatedAt" to LongSerializer, "name" to StringSerializer, "kind" to EnumSerializer(LoyaltyCardKind::class)
    )
) {
    /**
     * There are 18 values, in the same order as the names above: index 0 is type, 1 is phone and
     * 17 is kind.
     */
    override fun values(obj: LoyaltyCard) = with(obj) {
        listOf(
            type, phone, number, cardId, ownerName, balance, bonusBalance, limit, cardSeries, email, firstName,
            lastName, middleName, birthDate, createdAt, updatedAt, name, kind
        )
    }

    /**
     * Only indexes 0 and 1 are cast to non-null types. If type or phone is missing, the cast
     * throws; every other field may be null.
     */
    override fun create(values: List<Any?>) = LoyaltyCard(
        values[0] as LoyaltyCardType, values[1] as String, values[2] as String?, values[3] as Long?,
        values[4] as String?, values[5] as Double?, values[6] as Double?, values[7] as Double?, values[8] as String?,
        values[9] as String?, values[10] as String?, values[11] as String?, values[12] as String?,
        values[13] as String?, values[14] as Long?, values[15] as Long?, values[16] as String?,
        values[17] as LoyaltyCardKind?
    )
}
