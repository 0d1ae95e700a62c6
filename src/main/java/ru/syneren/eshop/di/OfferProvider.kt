/*
 * Builds an OfferModel from an OfferRepo followed by a SummerClient, each obtained from the
 * argument by a call keyed by its class.
 */
package ru.syneren.eshop.di

import org.kodein.di.a.q
import org.kodein.di.e_2
import ru.syneren.eshop.di.data.OfferModel
import ru.syneren.eshop.di.data.source.OfferRepo
import ru.syneren.summer.api.client.SummerClient

@Suppress("UNCHECKED_CAST")
internal object OfferProvider : Function1<q<out Any?>, OfferModel> {
  override fun invoke(it: q<out Any?>): OfferModel  =
      OfferModel(
          it.a().a(e_2(OfferRepo::class.java), null),
          it.a().a(e_2(SummerClient::class.java), null)
      )
}
