/*
 * Builds MainModel, the type that BannerProvider, CartProvider, CheckoutProvider, TokenProvider
 * and ViewProvider each request. Its six inputs are an AnalyticsTracker, an ActionHelper, an
 * AppConfig, a CatalogRepo, a LocaleSource and a SummerClient, each obtained from the argument by
 * a call keyed by its class.
 */
package ru.syneren.eshop.di

import org.kodein.di.a.q
import org.kodein.di.e_2
import ru.syneren.eshop.AppConfig
import ru.syneren.eshop.di.analytics.AnalyticsTracker
import ru.syneren.eshop.di.model.MainModel
import ru.syneren.eshop.di.model.helper.ActionHelper
import ru.syneren.eshop.domain.catalog.repository.CatalogRepo
import ru.syneren.eshop.payment.LocaleSource
import ru.syneren.summer.api.client.SummerClient

@Suppress("UNCHECKED_CAST")
internal object MainProvider : Function1<q<out Any?>, MainModel> {
  override fun invoke(it: q<out Any?>): MainModel  =
      MainModel(
          it.a().a(e_2(AnalyticsTracker::class.java), null),
          it.a().a(e_2(ActionHelper::class.java), null),
          it.a().a(e_2(AppConfig::class.java), null),
          it.a().a(e_2(CatalogRepo::class.java), null),
          it.a().a(e_2(LocaleSource::class.java), null),
          it.a().a(e_2(SummerClient::class.java), null)
      )
}
