/*
 * Fetches every shop in a single request and builds the pickup points from it. Shop groups become
 * cities, and only visible shops are kept. Each kept shop is paired with the same list of
 * receiving dates, derived from the optional pickup config.
 */
package ru.syneren.eshop.domain.order

import api.generated.shop.client.request.PostStaticShopsRequest
import api.generated.shop.client.request.ShopsRequestBody
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import ru.syneren.eshop.domain.city.City
import ru.syneren.eshop.domain.entity.PickupPoints
import ru.syneren.eshop.domain.shop.ShopReceivingDates
import ru.syneren.eshop.entity.shoppingCart.orderReceivingTime.Receiving
import ru.syneren.eshop.entity.shoppingCart.orderReceivingTime.receivingDates
import ru.syneren.eshop.model.location.toShop
import ru.syneren.eshop.query.searchConfig
import ru.syneren.summer.api.UseCase

/**
 * The cities (the shops' groups) and the visible shops an order can be picked up from, each with
 * the pickup dates [pickup] configures.
 */
class GetPickupPointsUseCase(
    private val postStaticShopsRequest: PostStaticShopsRequest,
    private val pickup: Receiving?
) : UseCase<PickupPoints, Unit> {
    /**
     * The request runs inside this async block, so a failed call fails the returned Deferred.
     */
    override fun execute(params: Unit, scope: CoroutineScope): Deferred<PickupPoints> = scope.async {
        val response = postStaticShopsRequest.call(ShopsRequestBody(searchConfig {}), this).await()
        // With no pickup config, every shop gets an empty dates list; the list is computed once
        // and shared by all shops.
        val dates = pickup?.receivingDates().orEmpty()
        // Groups without an id are dropped instead of becoming cities; a missing groups or items
        // list gives an empty result.
        PickupPoints(
            cities = response.groups.orEmpty().mapNotNull { group -> group.id?.let { City(it, group.name) } },
            shopsWithReceivingDates = response.items.orEmpty().map(::toShop).filter { it.isVisible }
                .map { ShopReceivingDates(it, dates) }
        )
    }
}
