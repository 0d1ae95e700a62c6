/*
 * Builds a FeedSource from an InfosystemsApi followed by a FeedRepo, each obtained from the
 * argument by a call keyed by its class.
 */
package ru.syneren.eshop.di

import generated.shop.api.client.model.FeedRepo
import generated.shop.api.client.model.InfosystemsApi
import org.kodein.di.a.q
import org.kodein.di.e_2
import ru.syneren.eshop.board.FeedSource

@Suppress("UNCHECKED_CAST")
internal object FeedProvider : Function1<q<out Any?>, FeedSource> {
  override fun invoke(it: q<out Any?>): FeedSource  =
      FeedSource(
          it.a().a(e_2(InfosystemsApi::class.java), null),
          it.a().a(e_2(FeedRepo::class.java), null)
      )
}
