/*
 * Builds a HolderModel from an ApiClient followed by a SummerSource, each obtained from the
 * argument by a call keyed by its class.
 */
package ru.syneren.eshop.di

import org.kodein.di.a.q
import org.kodein.di.e_2
import ru.syneren.eshop.di.model.HolderModel
import ru.syneren.eshop.di.remote.api.ApiClient
import ru.syneren.summer.api.SummerSource

@Suppress("UNCHECKED_CAST")
internal object HolderProvider : Function1<q<out Any?>, HolderModel> {
  override fun invoke(it: q<out Any?>): HolderModel  =
      HolderModel(
          it.a().a(e_2(ApiClient::class.java), null),
          it.a().a(e_2(SummerSource::class.java), null)
      )
}
