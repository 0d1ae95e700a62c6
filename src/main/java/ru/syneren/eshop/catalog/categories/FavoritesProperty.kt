/*
 * A property delegate that reads and writes isInFavorites directly on the wrapped view state and
 * ignores the thisRef and property arguments.
 */
package ru.syneren.eshop.catalog.categories

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

internal class FavoritesProperty(private val view: CatalogDetailsViewState) :
  ReadWriteProperty<Any?, Boolean> {
  override fun getValue(thisRef: Any?, property: KProperty<*>): Boolean {
    return view.isInFavorites
  }

  override fun setValue(thisRef: Any?, property: KProperty<*>, value: Boolean) {
    view.isInFavorites = value
  }
}
