/*
 * Implements CatalogDetailsViewState so that all six properties are backed by StateStore.delegate.
 * Each delegate call receives a forwarder bound to view and a default value, and StateStore
 * decides how the two are combined.
 */
package ru.syneren.eshop.catalog.categories

import ru.syneren.eshop.catalog2.CatalogItemWithRemains
import ru.syneren.eshop.entity.catalog.SelectablePropertyWithSelected
import ru.syneren.eshop.domain.entity.ShoppingCartItem

/**
 * Wraps another CatalogDetailsViewState. Each property goes through stateStore.delegate with a
 * forwarder to the same property on view, plus a default value.
 */
internal class CatalogDetailsStateImpl(
  private val stateStore: StateStore,
  private val view: CatalogDetailsViewState
) : CatalogDetailsViewState {
  /**
   * Each forwarder class in this package touches only the matching property of view, so renaming a
   * view property means changing that class as well.
   */
  override var shoppingCartItem: ShoppingCartItem? by stateStore.delegate<ShoppingCartItem?>(
    ShoppingCartItemProperty(
      view
    ),
    null
  )
  override var catalogItem: CatalogItemWithRemains? by stateStore.delegate<CatalogItemWithRemains?>(
    CatalogItemProperty(
      view
    ),
    null
  )
  override var isInFavorites: Boolean by stateStore.delegate<Boolean>(FavoritesProperty(view), false)
  /**
   * This is the only default that is true; the other defaults are null, false or an empty list.
   */
  override var isLoadingShowed: Boolean by stateStore.delegate<Boolean>(
    LoadingShowedProperty(
      view
    ), true
  )
  override var openedSelectableProperty: SelectablePropertyWithSelected? by stateStore.delegate<SelectablePropertyWithSelected?>(
    OpenedSelectablePropertyProperty(view), null
  )
  override var selectablePropertiesWithSelected: List<SelectablePropertyWithSelected> by stateStore.delegate<List<SelectablePropertyWithSelected>>(
    SelectablePropertiesProperty(view), emptyList()
  )
}
