/*
 * Builds a CheckoutModel from seven values in constructor order: a CheckoutRepo, a PaymentRepo, an
 * ApiClient, a MainModel, a PaymentGateway, an AppConfig and a GatewayClient. Each one is obtained
 * from the argument by a call keyed by its class.
 */
package ru.syneren.eshop.di

import generated.shop.api.client.model.CheckoutRepo
import generated.shop.api.client.model.PaymentRepo
import org.kodein.di.a.q
import org.kodein.di.e_2
import ru.syneren.eshop.AppConfig
import ru.syneren.eshop.catalog.PaymentGateway
import ru.syneren.eshop.di.model.CheckoutModel
import ru.syneren.eshop.di.model.MainModel
import ru.syneren.eshop.di.remote.api.ApiClient
import ru.syneren.eshop.feature.payment.gateway.GatewayClient

@Suppress("UNCHECKED_CAST")
internal object CheckoutProvider : Function1<q<out Any?>, CheckoutModel> {
  /**
   * Kotlin evaluates the seven lookups left to right before the constructor runs, so if any lookup
   * throws, no CheckoutModel is made.
   */
  override fun invoke(it: q<out Any?>): CheckoutModel  =
      CheckoutModel(
          it.a().a(e_2(CheckoutRepo::class.java), null),
          it.a().a(e_2(PaymentRepo::class.java), null),
          it.a().a(e_2(ApiClient::class.java), null),
          it.a().a(e_2(MainModel::class.java), null),
          it.a().a(e_2(PaymentGateway::class.java), null),
          it.a().a(e_2(AppConfig::class.java), null),
          it.a().a(e_2(GatewayClient::class.java), null)
      )
}
