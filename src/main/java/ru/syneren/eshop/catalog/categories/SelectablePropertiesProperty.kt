/*
 * Forwards the list of selectable properties to the wrapped view state without copying it. The
 * caller's list instance is stored as it is, and reads return the view's current list.
 */
package ru.syneren.eshop.catalog.categories

import ru.syneren.eshop.entity.catalog.SelectablePropertyWithSelected
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

internal class SelectablePropertiesProperty(private val view: CatalogDetailsViewState) :
  ReadWriteProperty<Any?, List<SelectablePropertyWithSelected>> {
  override fun getValue(thisRef: Any?, property: KProperty<*>): List<SelectablePropertyWithSelected> {
    return view.selectablePropertiesWithSelected
  }

  override fun setValue(
    thisRef: Any?,
    property: KProperty<*>,
    value: List<SelectablePropertyWithSelected>
  ) {
    view.selectablePropertiesWithSelected = value
  }
}
