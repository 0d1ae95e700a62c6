/*
 * Delegate with no storage of its own that reads and writes isLoadingShowed on the wrapped view
 * state. It ignores thisRef and the property metadata.
 */
package ru.syneren.eshop.catalog.categories

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

internal class LoadingShowedProperty(private val view: CatalogDetailsViewState) :
  ReadWriteProperty<Any?, Boolean> {
  override fun getValue(thisRef: Any?, property: KProperty<*>): Boolean {
    return view.isLoadingShowed
  }

  override fun setValue(thisRef: Any?, property: KProperty<*>, value: Boolean) {
    view.isLoadingShowed = value
  }
}
