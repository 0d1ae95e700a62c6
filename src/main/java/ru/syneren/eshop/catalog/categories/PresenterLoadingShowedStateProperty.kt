/*
 * Behaves the same as PresenterLoadingShowedProperty: each get and set forwards to isLoadingShowed
 * on the CategoriesState given at construction.
 */
package ru.syneren.eshop.catalog.categories

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

internal class PresenterLoadingShowedStateProperty(private val state: CategoriesState) :
  ReadWriteProperty<Any?, Boolean> {
  override fun getValue(thisRef: Any?, property: KProperty<*>): Boolean {
    return state.isLoadingShowed
  }

  override fun setValue(thisRef: Any?, property: KProperty<*>, value: Boolean) {
    state.isLoadingShowed = value
  }
}
