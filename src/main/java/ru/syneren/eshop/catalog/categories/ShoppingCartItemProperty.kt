/*
 * Forwards the nullable shoppingCartItem straight to the wrapped view state. Null is passed
 * through, and the thisRef and property arguments are never used.
 */
package ru.syneren.eshop.catalog.categories

import ru.syneren.eshop.domain.entity.ShoppingCartItem
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

internal class ShoppingCartItemProperty(private val view: CatalogDetailsViewState) :
  ReadWriteProperty<Any?, ShoppingCartItem?> {
  override fun getValue(thisRef: Any?, property: KProperty<*>): ShoppingCartItem? {
    return view.shoppingCartItem
  }

  override fun setValue(thisRef: Any?, property: KProperty<*>, value: ShoppingCartItem?) {
    view.shoppingCartItem = value
  }
}
