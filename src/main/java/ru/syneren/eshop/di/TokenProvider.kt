/*
 * Builds an ItemsLoadRequest from a PostStaticCatalogRequest and a MainModel, the type
 * MainProvider builds. Each one is obtained from the argument by a call keyed by its class.
 */
package ru.syneren.eshop.di

import generated.shop.api.client.model.PostStaticCatalogRequest
import org.kodein.di.a.q
import org.kodein.di.e_2
import ru.syneren.eshop.board.ItemsLoadRequest
import ru.syneren.eshop.di.model.MainModel

@Suppress("UNCHECKED_CAST")
internal object TokenProvider : Function1<q<out Any?>, ItemsLoadRequest> {
  override fun invoke(it: q<out Any?>): ItemsLoadRequest  =
      ItemsLoadRequest(
          it.a().a(e_2(PostStaticCatalogRequest::class.java), null),
          it.a().a(e_2(MainModel::class.java), null)
      )
}
