/*
 * Builds a DataModel from a CatalogApi, a StaticShopsGroups, a StorageRepo, a CatalogFeatureConfig
 * and a b_2, in that order. Each one is obtained from the argument by a call keyed by its class.
 */
package ru.syneren.eshop.di

import generated.shop.api.client.model.CatalogApi
import generated.shop.api.client.model.StaticShopsGroups
import generated.shop.api.client.model.StorageRepo
import kotlinx.serialization.json.b_2
import org.kodein.di.a.q
import org.kodein.di.e_2
import ru.syneren.eshop.di.data.DataModel
import ru.syneren.eshop.di.data.source.CatalogFeatureConfig

@Suppress("UNCHECKED_CAST")
internal object DataProvider : Function1<q<out Any?>, DataModel> {
  /**
   * OrderProvider asks for this DataModel type, and it also asks for StorageRepo and b_2
   * separately.
   */
  override fun invoke(it: q<out Any?>): DataModel  =
      DataModel(
          it.a().a(e_2(CatalogApi::class.java), null),
          it.a().a(e_2(StaticShopsGroups::class.java), null),
          it.a().a(e_2(StorageRepo::class.java), null),
          it.a().a(e_2(CatalogFeatureConfig::class.java), null),
          it.a().a(e_2(b_2::class.java), null)
      )
}
