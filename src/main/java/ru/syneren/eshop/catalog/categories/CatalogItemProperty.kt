/*
 * Forwards reads and writes of the nullable catalogItem to the same property of the wrapped view
 * state. It ignores thisRef and property, so one instance can serve any owner.
 */
package ru.syneren.eshop.catalog.categories

import ru.syneren.eshop.catalog2.CatalogItemWithRemains
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

internal class CatalogItemProperty(private val view: CatalogDetailsViewState) :
  ReadWriteProperty<Any?, CatalogItemWithRemains?> {
  override fun getValue(thisRef: Any?, property: KProperty<*>): CatalogItemWithRemains? {
    return view.catalogItem
  }

  override fun setValue(thisRef: Any?, property: KProperty<*>, value: CatalogItemWithRemains?) {
    view.catalogItem = value
  }
}
