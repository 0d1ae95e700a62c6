package ru.syneren.eshop.domain.shop

import api.generated.shop.client.model.FilterCondition
import api.generated.shop.client.model.SearchConfig
import api.generated.shop.client.request.PostStaticShopsRequest
import api.generated.shop.client.request.ShopsRequestBody
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.serialization.json.JsonPrimitive
import ru.syneren.eshop.di.shop.repository.CityShopsRepository
import ru.syneren.eshop.model.location.toShop
import ru.syneren.eshop.model.shop.CityShop
import ru.syneren.summer.api.UseCase

/**
 * The visible shops of the city with the id given, with their favourite marks. They are kept on
 * the device, which answers when the server can't, unless it keeps none of the city's.
 */
class GetCityShopsUseCase(
    private val postStaticShopsRequest: PostStaticShopsRequest,
    private val cityShops: CityShopsRepository
) : UseCase<List<CityShop>, String> {
    override fun execute(params: String, scope: CoroutineScope): Deferred<List<CityShop>> = scope.async {
        try {
            val config = SearchConfig(FilterCondition(field = "group", value = JsonPrimitive(params)))
            val shops = postStaticShopsRequest.call(ShopsRequestBody(config), scope).await().items.orEmpty()
                .map { toShop(it) }
                .filter { it.isVisible }
            cityShops.replaceCityShops(params, shops.map { CityShop(it, params, false) })
        } catch (error: Exception) {
            if (cityShops.getShops(params).isEmpty()) throw error
        }
        cityShops.getShops(params)
    }
}
