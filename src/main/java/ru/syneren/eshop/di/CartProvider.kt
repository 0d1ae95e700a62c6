/*
 * Wraps one MainModel, the type MainProvider builds, in a new CartModel; the MainModel is obtained
 * from the argument by a call keyed by MainModel's class.
 */
package ru.syneren.eshop.di

import org.kodein.di.a.q
import org.kodein.di.e_2
import ru.syneren.eshop.di.model.CartModel
import ru.syneren.eshop.di.model.MainModel

@Suppress("UNCHECKED_CAST")
internal object CartProvider : Function1<q<out Any?>, CartModel> {
  override fun invoke(it: q<out Any?>): CartModel  =
      CartModel(
          it.a().a(e_2(MainModel::class.java), null)
      )
}
