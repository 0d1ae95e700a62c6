/*
 * Shows the shops of city cityId. When the view first attaches, GetCityShopsUseCase runs through
 * an executor with that id, and the awaited list goes to the view. Toggling a shop's favourite
 * mark writes to FavoriteShopsRepository and then reads the city's list again from
 * CityShopsRepository, so the view gets the new isFavorite flags. The executor is cancelled on
 * dispose.
 */
package ru.syneren.eshop.presentation.shops

import org.kodein.di.direct
import org.kodein.di.generic.instance
import ru.syneren.eshop.AppKodeinHolder
import ru.syneren.eshop.di.shop.repository.CityShopsRepository
import ru.syneren.eshop.di.shop.repository.FavoriteShopsRepository
import ru.syneren.eshop.domain.shop.GetCityShopsUseCase
import ru.syneren.eshop.model.shop.CityShop
import ru.syneren.eshop.presentation.BasePresenter

/**
 * The shops of the city [cityId]; a shop is marked as a favourite or unmarked.
 */
class ShopsPresenter(private val cityId: String) : BasePresenter<ShopsView, Unit, Unit, Unit>() {

    override val initialState: Unit = Unit

    private val kodein = AppKodeinHolder.getKodein().direct
    private val cityShops = kodein.instance<CityShopsRepository>()
    private val favoriteShops = kodein.instance<FavoriteShopsRepository>()

    /**
     * The callback awaits the use case's result and assigns it to viewState.shops; its second
     * argument is not used.
     */
    private val shopsExecutor = createExecutor(kodein.instance<GetCityShopsUseCase>()) { deferred, _ ->
        viewState.shops = deferred.await()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        shopsExecutor.execute(cityId)
    }

    override fun onDispose() {
        super.onDispose()
        shopsExecutor.cancel()
    }

    fun onFavoriteClick(shop: CityShop) {
        // The shop's current isFavorite flag picks the direction. A favourite is removed and any
        // other shop is added, in both cases by shop.shop.id.
        if (shop.isFavorite) favoriteShops.remove(shop.shop.id) else favoriteShops.add(shop.shop.id)
        // The list is read straight from the repository, not through the executor, so the toggled
        // shop's new flag shows after this call.
        viewState.shops = cityShops.getShops(cityId)
    }
}

/**
 * What the shops screen shows.
 */
interface ShopsView {
    var shops: List<CityShop>
}
