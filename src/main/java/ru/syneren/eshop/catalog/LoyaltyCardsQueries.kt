package ru.syneren.eshop.catalog

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface LoyaltyCardsQueries : Transacter {
    fun deleteAll()

    /**
     * One card per phone: a card saved again under the same phone replaces the stored one. Parameters
     * follow the loyalty_card columns in order (loyalty_type, phone_number, card_number,
     * card_number_string, bonuses, pending_bonuses, discount, full_name, surname, name,
     * patronymic_name, birthdate, email, external_id, gender, level, description, card_type).
     */
    fun insert(type: String, phone: String, cardId: Long?, number: String?, balance: Double?, bonusBalance: Double?, limit: Double?, ownerName: String?, lastName: String?, firstName: String?, middleName: String?, birthDate: String?, email: String?, cardSeries: String?, createdAt: Long?, updatedAt: Long?, name: String?, kind: String?)

    fun get(): Query<LoyaltyCardRow>
}
