/*
 * Builds a SessionModel from an ItemModel, the type ItemProvider builds, then a CatalogFeature and
 * an ItemRepo. Each one is obtained from the argument by a call keyed by its class.
 */
package ru.syneren.eshop.di

import org.kodein.di.a.q
import org.kodein.di.e_2
import ru.syneren.eshop.di.data.CatalogFeature
import ru.syneren.eshop.di.data.ItemModel
import ru.syneren.eshop.di.data.source.ItemRepo
import ru.syneren.eshop.di.model.SessionModel

@Suppress("UNCHECKED_CAST")
internal object SessionProvider : Function1<q<out Any?>, SessionModel> {
  override fun invoke(it: q<out Any?>): SessionModel  =
      SessionModel(
          it.a().a(e_2(ItemModel::class.java), null),
          it.a().a(e_2(CatalogFeature::class.java), null),
          it.a().a(e_2(ItemRepo::class.java), null)
      )
}
