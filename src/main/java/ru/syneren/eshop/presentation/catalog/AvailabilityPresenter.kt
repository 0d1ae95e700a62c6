/*
 * Loads a product's remains through GetRemainsInCityUseCase when the first view attaches. The
 * handler writes the result into cities. ItemNotExistsException sets isNotFound instead, and the
 * executor is cancelled on dispose.
 */
package ru.syneren.eshop.presentation.catalog

import org.kodein.di.direct
import org.kodein.di.generic.instance
import ru.syneren.eshop.AppKodeinHolder
import ru.syneren.eshop.domain.catalog.GetRemainsInCityUseCase
import ru.syneren.eshop.domain.catalog.ItemNotExistsException
import ru.syneren.eshop.domain.catalog.ProductParams
import ru.syneren.eshop.presentation.BasePresenter

/**
 * A product's remains in the visible shops, grouped by city; a product the catalog doesn't have
 * is shown as not found.
 */
class AvailabilityPresenter(private val productId: String) : BasePresenter<AvailabilityView, Unit, Unit, Unit>() {

    /**
     * The presenter takes no initial state.
     */
    override val initialState: Unit = Unit

    /**
     * The executor is given a lambda that yields the isLoading property, read only when it is
     * called.
     */
    private val getRemainsExecutor = createExecutor(
        AppKodeinHolder.getKodein().direct.instance<GetRemainsInCityUseCase>(),
        { viewState::isLoading },
        handler = { deferred, _ ->
            try {
                // await rethrows the use case's failure. Only ItemNotExistsException is caught
                // here; any other exception leaves the handler.
                viewState.cities = deferred.await()
            } catch (e: ItemNotExistsException) {
                // cities keeps its earlier value when the product is not found.
                viewState.isNotFound = true
            }
        }
    )

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // The request is built from the productId given to the constructor.
        getRemainsExecutor.execute(ProductParams(productId))
    }

    override fun onDispose() {
        super.onDispose()
        getRemainsExecutor.cancel()
    }
}
