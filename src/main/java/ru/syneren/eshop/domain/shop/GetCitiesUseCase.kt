/*
 * Fetches the shop groups with a bodiless request and maps each one to a City keyed by its id.
 */
package ru.syneren.eshop.domain.shop

import api.generated.shop.client.request.StaticShopsGroups
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import ru.syneren.summer.api.UseCase
import ru.syneren.summer.api.callWithoutBody

/**
 * The cities that have shops: the server's shop groups.
 */
class GetCitiesUseCase(
    private val staticShopsGroups: StaticShopsGroups
) : UseCase<List<City>, Unit> {
    override fun execute(params: Unit, scope: CoroutineScope): Deferred<List<City>> = scope.async {
        // A missing items list yields an empty list, but an item without an id throws at the !!
        // and fails the Deferred.
        staticShopsGroups.callWithoutBody(scope).await().items.orEmpty().map { City(id = it.id!!, name = it.name) }
    }
}
