/*
 * Builds a RecordModel from a RecordRepo, an AppConfig and a PaymentGateway, each obtained from
 * the argument by a call keyed by its class. CheckoutProvider requests the same last two types.
 */
package ru.syneren.eshop.di

import generated.shop.api.client.model.RecordRepo
import org.kodein.di.a.q
import org.kodein.di.e_2
import ru.syneren.eshop.AppConfig
import ru.syneren.eshop.catalog.PaymentGateway
import ru.syneren.eshop.di.model.RecordModel

@Suppress("UNCHECKED_CAST")
internal object RecordProvider : Function1<q<out Any?>, RecordModel> {
  override fun invoke(it: q<out Any?>): RecordModel  =
      RecordModel(
          it.a().a(e_2(RecordRepo::class.java), null),
          it.a().a(e_2(AppConfig::class.java), null),
          it.a().a(e_2(PaymentGateway::class.java), null)
      )
}
