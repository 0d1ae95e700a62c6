/*
 * Builds a ModelService, the type ModelTProvider requests, from a ModelRepo followed by an
 * ApiClient, each obtained from the argument by a call keyed by its class.
 */
package ru.syneren.eshop.di

import generated.shop.api.client.model.ModelRepo
import org.kodein.di.a.q
import org.kodein.di.e_2
import ru.syneren.eshop.di.model.ModelService
import ru.syneren.eshop.di.remote.api.ApiClient

@Suppress("UNCHECKED_CAST")
internal object ModelProvider : Function1<q<out Any?>, ModelService> {
  override fun invoke(it: q<out Any?>): ModelService  =
      ModelService(
          it.a().a(e_2(ModelRepo::class.java), null),
          it.a().a(e_2(ApiClient::class.java), null)
      )
}
