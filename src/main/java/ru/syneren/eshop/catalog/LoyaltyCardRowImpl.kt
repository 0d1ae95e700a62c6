/*
 * LoyaltyCardRow builds a LoyaltyCardRowImpl from a table row. The factory passes its 19
 * parameters positionally, in the same order as the interface's properties. Several neighbouring
 * parameters share a type, such as the run of String? names. Swapping any two of them therefore
 * still compiles, but it stores values in the wrong columns.
 */
package ru.syneren.eshop.catalog

/**
 * Builds a loyalty_card row from its columns in table order, so ::LoyaltyCardRow serves as a row
 * mapper.
 */
fun LoyaltyCardRow(
    rowId: Long,
    loyaltyType: String,
    phoneNumber: String,
    cardNumber: Long?,
    cardNumberString: String?,
    bonuses: Double?,
    pendingBonuses: Double?,
    discount: Double?,
    fullName: String?,
    surname: String?,
    name: String?,
    patronymicName: String?,
    birthdate: String?,
    email: String?,
    externalId: String?,
    gender: Long?,
    level: Long?,
    description: String?,
    cardType: String?
): LoyaltyCardRow = LoyaltyCardRowImpl(
    rowId, loyaltyType, phoneNumber, cardNumber, cardNumberString, bonuses, pendingBonuses, discount,
    fullName, surname, name, patronymicName, birthdate, email, externalId, gender, level, description,
    cardType
)

/**
 * As a data class, two rows are equal only when all 19 columns match. It also provides copy, which
 * lets a caller change one column and keep the others.
 */
data class LoyaltyCardRowImpl(
    override val rowId: Long,
    override val loyaltyType: String,
    override val phoneNumber: String,
    override val cardNumber: Long?,
    override val cardNumberString: String?,
    override val bonuses: Double?,
    override val pendingBonuses: Double?,
    override val discount: Double?,
    override val fullName: String?,
    override val surname: String?,
    override val name: String?,
    override val patronymicName: String?,
    override val birthdate: String?,
    override val email: String?,
    override val externalId: String?,
    override val gender: Long?,
    override val level: Long?,
    override val description: String?,
    override val cardType: String?
) : LoyaltyCardRow
