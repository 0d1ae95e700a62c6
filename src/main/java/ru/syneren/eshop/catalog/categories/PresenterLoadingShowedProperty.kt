/*
 * This delegate keeps no value of its own: isLoadingShowed reads and writes go straight to the
 * CategoriesState passed to the constructor.
 */
package ru.syneren.eshop.catalog.categories

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

internal class PresenterLoadingShowedProperty(private val state: CategoriesState) :
  ReadWriteProperty<Any?, Boolean> {
  override fun getValue(thisRef: Any?, property: KProperty<*>): Boolean {
    return state.isLoadingShowed
  }

  override fun setValue(thisRef: Any?, property: KProperty<*>, value: Boolean) {
    state.isLoadingShowed = value
  }
}
