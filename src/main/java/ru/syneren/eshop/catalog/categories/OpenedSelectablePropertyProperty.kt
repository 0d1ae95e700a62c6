/*
 * Forwards the nullable openedSelectableProperty to the wrapped view state. Null is passed through
 * as it is, and nothing is cached, so every read reflects the view's current value.
 */
package ru.syneren.eshop.catalog.categories

import ru.syneren.eshop.entity.catalog.SelectablePropertyWithSelected
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

internal class OpenedSelectablePropertyProperty(private val view: CatalogDetailsViewState) :
  ReadWriteProperty<Any?, SelectablePropertyWithSelected?> {
  override fun getValue(thisRef: Any?, property: KProperty<*>): SelectablePropertyWithSelected? {
    return view.openedSelectableProperty
  }

  override fun setValue(
    thisRef: Any?,
    property: KProperty<*>,
    value: SelectablePropertyWithSelected?
  ) {
    view.openedSelectableProperty = value
  }
}
