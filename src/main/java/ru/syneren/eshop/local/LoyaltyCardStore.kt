/*
 * Keeps a single loyalty card row through the loyaltyCard queries. save turns the card's type and
 * kind enums into fixed strings, get reads the one stored row and maps its columns back onto a
 * LoyaltyCard, and remove deletes every row. The strings written by save must match the ones
 * toLoyaltyCard checks for, or the values fall back on read.
 */
package ru.syneren.eshop.local

import ru.syneren.eshop.AppDatabase
import ru.syneren.eshop.catalog.LoyaltyCardRow
import ru.syneren.eshop.model.loyalty.LoyaltyCard
import ru.syneren.eshop.model.loyalty.LoyaltyCardKind
import ru.syneren.eshop.model.loyalty.LoyaltyCardType
import ru.syneren.eshop.di.loyalty.repository.LoyaltyCardRepository

internal class LoyaltyCardStore(private val database: AppDatabase) :
    LoyaltyCardRepository {

    override fun save(loyaltyCard: LoyaltyCard) {
        database.loyaltyCardQueries().insert(
            type = when (loyaltyCard.type) {
                // These strings are matched again in toLoyaltyCard; any other stored type text
                // reads back as DC.
                LoyaltyCardType.DC -> "dc"
                LoyaltyCardType.CLOUD_LOYALTY -> "cloud_loyalty"
            },
            number = loyaltyCard.number,
            cardId = loyaltyCard.cardId,
            ownerName = loyaltyCard.ownerName,
            balance = loyaltyCard.balance,
            bonusBalance = loyaltyCard.bonusBalance,
            limit = loyaltyCard.limit,
            cardSeries = loyaltyCard.cardSeries,
            phone = loyaltyCard.phone,
            email = loyaltyCard.email,
            firstName = loyaltyCard.firstName,
            lastName = loyaltyCard.lastName,
            middleName = loyaltyCard.middleName,
            birthDate = loyaltyCard.birthDate,
            createdAt = loyaltyCard.createdAt,
            updatedAt = loyaltyCard.updatedAt,
            name = loyaltyCard.name,
            kind = when (loyaltyCard.kind) {
                LoyaltyCardKind.DISCOUNT -> "discount"
                LoyaltyCardKind.BONUS -> "bonus"
                // A card with no kind stores null, which reads back as null through the else
                // branch.
                null -> null
            }
        )
    }

    /**
     * executeAsOne needs exactly one row, so this throws when no card has been saved.
     */
    override fun get(): LoyaltyCard =
        database.loyaltyCardQueries().get().executeAsOne().toLoyaltyCard()

    override fun remove() {
        database.loyaltyCardQueries().deleteAll()
    }

    /**
     * Maps row columns onto card fields by the pairs listed below; an unknown kind text, like a
     * stored null, becomes a null kind.
     */
    private fun LoyaltyCardRow.toLoyaltyCard() = LoyaltyCard(
        type = when (loyaltyType) {
            "dc" -> LoyaltyCardType.DC
            "cloud_loyalty" -> LoyaltyCardType.CLOUD_LOYALTY
            else -> LoyaltyCardType.DC
        },
        number = cardNumberString,
        cardId = cardNumber,
        ownerName = fullName,
        balance = bonuses,
        bonusBalance = pendingBonuses,
        limit = discount,
        cardSeries = externalId,
        phone = phoneNumber,
        email = email,
        firstName = name,
        lastName = surname,
        middleName = patronymicName,
        birthDate = birthdate,
        createdAt = gender,
        updatedAt = level,
        name = description,
        kind = when (cardType) {
            "discount" -> LoyaltyCardKind.DISCOUNT
            "bonus" -> LoyaltyCardKind.BONUS
            else -> null
        }
    )
}
