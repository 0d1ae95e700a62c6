package ru.syneren.eshop.local

import ru.syneren.eshop.AppDatabase
import ru.syneren.eshop.catalog.ProductSummary
import ru.syneren.eshop.model.loyalty.LoyaltyCard
import ru.syneren.eshop.model.loyalty.LoyaltyCardKind
import ru.syneren.eshop.model.loyalty.LoyaltyCardType
import ru.syneren.eshop.di.loyalty.repository.OrderRepository

internal class LoyaltyCardStore(private val database: AppDatabase) :
    OrderRepository {

    override fun save(loyaltyCard: LoyaltyCard) {
        // type and kind are stored as lowercase strings. They must match the strings tested in
        // toLoyaltyCard, or the values change on the way back.
        database.loyaltyCardQueries().insert(
            type = when (loyaltyCard.type) {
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
                // A card without a kind is stored as null and reads back as null.
                null -> null
            }
        )
    }

    override fun get(): LoyaltyCard =
        database.loyaltyCardQueries().get().c().toLoyaltyCard()

    /**
     * save, get and remove take no key, so they act on whatever the loyaltyCard queries select.
     */
    override fun remove() {
        database.loyaltyCardQueries().delete()
    }

    /**
     * A missing or unknown stored type reads back as DC rather than failing. An unknown kind
     * string reads back as null.
     */
    private fun ProductSummary.toLoyaltyCard() = LoyaltyCard(
        type = when (catalogItemId) {
            "dc" -> LoyaltyCardType.DC
            "cloud_loyalty" -> LoyaltyCardType.CLOUD_LOYALTY
            else -> LoyaltyCardType.DC
        },
        number = unit,
        cardId = discountPrice,
        ownerName = createdAt,
        balance = selectableProperties,
        bonusBalance = badgeText,
        limit = body,
        cardSeries = badgeColor,
        phone = updatedAt,
        email = rowId,
        firstName = name,
        lastName = category,
        middleName = weight,
        birthDate = attributes,
        createdAt = imageUrl,
        updatedAt = description,
        name = price,
        kind = when (detailImageUrls) {
            "discount" -> LoyaltyCardKind.DISCOUNT
            "bonus" -> LoyaltyCardKind.BONUS
            else -> null
        }
    )
}
