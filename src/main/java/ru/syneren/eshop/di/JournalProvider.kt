package ru.syneren.eshop.di

import generated.shop.api.client.model.InfosystemsApi
import generated.shop.api.client.model.InfosystemsConfig
import generated.shop.api.client.model.SearchMode
import kotlinx.serialization.json.b_2
import org.kodein.di.a.q
import org.kodein.di.e_2
import ru.syneren.eshop.catalog.FileStorage
import ru.syneren.eshop.catalog.request.ServiceRequest
import ru.syneren.eshop.board.BoardsUseCase
import ru.syneren.summer.api.SummerSource

@Suppress("UNCHECKED_CAST")
internal object JournalProvider : Function1<q<out Any?>, BoardsUseCase> {
  /**
   * SearchMode and ServiceRequest are constructed inline rather than obtained, so each
   * BoardsUseCase gets its own pair. The tag string ends in Boards and differs from
   * BannerProvider's Banners tag only there.
   */
  override fun invoke(it: q<out Any?>): BoardsUseCase  =
      BoardsUseCase(
          it.a().a(e_2(InfosystemsApi::class.java), null),
          SearchMode(
  	it.a().a(e_2(SummerSource::class.java), null),
  	ServiceRequest(
  		it.a().a(e_2(b_2::class.java), null),
  		it.a().a(e_2(FileStorage::class.java), null),
  		"InfosystemsApi.PostStaticInfosystemsByInfosystemidRequest.Boards",
  		InfosystemsConfig.parser,
  		false
  	)
  )
      )
}
