/*
 * Builds an ItemModel, the type SessionProvider requests, from a CatalogApi and a
 * CatalogFeatureConfig, each obtained from the argument by a call keyed by its class.
 */
package ru.syneren.eshop.di

import generated.shop.api.client.model.CatalogApi
import org.kodein.di.a.q
import org.kodein.di.e_2
import ru.syneren.eshop.di.data.ItemModel
import ru.syneren.eshop.di.data.source.CatalogFeatureConfig

@Suppress("UNCHECKED_CAST")
internal object ItemProvider : Function1<q<out Any?>, ItemModel> {
  override fun invoke(it: q<out Any?>): ItemModel  =
      ItemModel(
          it.a().a(e_2(CatalogApi::class.java), null),
          it.a().a(e_2(CatalogFeatureConfig::class.java), null)
      )
}
