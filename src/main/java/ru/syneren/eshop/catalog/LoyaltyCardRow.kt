package ru.syneren.eshop.catalog

/**
 * Row shape of loyalty_card, one property per column. Only rowId, loyaltyType and phoneNumber are non-null.
 */
interface LoyaltyCardRow {
    val rowId: Long
    val loyaltyType: String
    val phoneNumber: String
    val cardNumber: Long?
    val cardNumberString: String?
    val bonuses: Double?
    val pendingBonuses: Double?
    val discount: Double?
    val fullName: String?
    val surname: String?
    val name: String?
    val patronymicName: String?
    val birthdate: String?
    val email: String?
    val externalId: String?
    val gender: Long?
    val level: Long?
    val description: String?
    val cardType: String?
}
