/*
 * Loads the cities once, when the view is first attached, by running GetCitiesUseCase through an
 * executor and putting the awaited list into the view state. A click on a city goes to the router.
 * The load is cancelled when the presenter is disposed.
 */
package ru.syneren.eshop.presentation.shops

import org.kodein.di.direct
import org.kodein.di.generic.instance
import ru.syneren.eshop.AppKodeinHolder
import ru.syneren.eshop.domain.shop.City
import ru.syneren.eshop.domain.shop.GetCitiesUseCase
import ru.syneren.eshop.presentation.BasePresenter

/**
 * The cities with shops; one opens its shops.
 */
class CitiesPresenter : BasePresenter<CitiesView, Unit, Unit, CitiesRouter>() {

    override val initialState: Unit = Unit

    /**
     * The callback awaits the use case's result and assigns it straight to the view; its second
     * argument is not used.
     */
    private val citiesExecutor = createExecutor(AppKodeinHolder.getKodein().direct.instance<GetCitiesUseCase>()) { deferred, _ ->
        viewState.cities = deferred.await()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        citiesExecutor.execute(Unit)
    }

    override fun onDispose() {
        super.onDispose()
        // cancel runs after the base class's own disposal.
        citiesExecutor.cancel()
    }

    fun onCityClick(city: City) {
        listener.openCity(city)
    }
}

/**
 * What the cities screen shows.
 */
interface CitiesView {
    var cities: List<City>
}

/**
 * Where the cities screen leads.
 */
interface CitiesRouter {
    fun openCity(city: City)
}
