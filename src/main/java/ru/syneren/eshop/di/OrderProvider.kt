/*
 * Builds an OrderModel from a DataModel, a StorageRepo, a CartModel and a b_2, in that order.
 * DataModel and CartModel are the types DataProvider and CartProvider build, and each input is
 * obtained by a call keyed by its class.
 */
package ru.syneren.eshop.di

import generated.shop.api.client.model.StorageRepo
import kotlinx.serialization.json.b_2
import org.kodein.di.a.q
import org.kodein.di.e_2
import ru.syneren.eshop.di.data.DataModel
import ru.syneren.eshop.di.model.CartModel
import ru.syneren.eshop.di.model.OrderModel

@Suppress("UNCHECKED_CAST")
internal object OrderProvider : Function1<q<out Any?>, OrderModel> {
  override fun invoke(it: q<out Any?>): OrderModel  =
      OrderModel(
          it.a().a(e_2(DataModel::class.java), null),
          it.a().a(e_2(StorageRepo::class.java), null),
          it.a().a(e_2(CartModel::class.java), null),
          it.a().a(e_2(b_2::class.java), null)
      )
}
