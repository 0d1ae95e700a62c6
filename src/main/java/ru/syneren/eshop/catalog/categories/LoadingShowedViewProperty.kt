/*
 * Behaves exactly like LoadingShowedProperty: every get and set goes straight to isLoadingShowed
 * on the wrapped view state.
 */
package ru.syneren.eshop.catalog.categories

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

internal class LoadingShowedViewProperty(private val view: CatalogDetailsViewState) :
  ReadWriteProperty<Any?, Boolean> {
  override fun getValue(thisRef: Any?, property: KProperty<*>): Boolean {
    return view.isLoadingShowed
  }

  override fun setValue(thisRef: Any?, property: KProperty<*>, value: Boolean) {
    view.isLoadingShowed = value
  }
}
