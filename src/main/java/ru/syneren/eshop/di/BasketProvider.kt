/*
 * Builds a BasketModel around one StaticShopsGroups value, obtained from the argument by the same
 * call chain keyed by that class.
 */
package ru.syneren.eshop.di

import generated.shop.api.client.model.StaticShopsGroups
import org.kodein.di.a.q
import org.kodein.di.e_2
import ru.syneren.eshop.di.data.BasketModel

@Suppress("UNCHECKED_CAST")
internal object BasketProvider : Function1<q<out Any?>, BasketModel> {
  override fun invoke(it: q<out Any?>): BasketModel  =
      BasketModel(
          it.a().a(e_2(StaticShopsGroups::class.java), null)
      )
}
