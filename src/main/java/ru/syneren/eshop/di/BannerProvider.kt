package ru.syneren.eshop.di

import generated.shop.api.client.model.BannerRepo
import generated.shop.api.client.model.InfosystemsConfig
import generated.shop.api.client.model.SearchMode
import kotlinx.serialization.json.b_2
import org.kodein.di.a.q
import org.kodein.di.e_2
import ru.syneren.eshop.catalog.FileStorage
import ru.syneren.eshop.catalog.request.ServiceRequest
import ru.syneren.eshop.di.model.MainModel
import ru.syneren.eshop.domain.catalog.BannerModel
import ru.syneren.summer.api.SummerSource

@Suppress("UNCHECKED_CAST")
internal object BannerProvider : Function1<q<out Any?>, BannerModel> {
  /**
   * The middle SearchMode is constructed inline rather than obtained, so each BannerModel owns its
   * own. Its tag ends in Banners; keep it distinct from BoardsUseCaseProvider's Boards tag. MainModel
   * stays the last argument.
   */
  override fun invoke(it: q<out Any?>): BannerModel  =
      BannerModel(
          it.a().a(e_2(BannerRepo::class.java), null),
          SearchMode(
	it.a().a(e_2(SummerSource::class.java), null),
	ServiceRequest(
		it.a().a(e_2(b_2::class.java), null),
		it.a().a(e_2(FileStorage::class.java), null),
		"InfosystemsApi.PostStaticInfosystemsByInfosystemidRequest.Banners",
		InfosystemsConfig.parser,
		false
	)
),
          it.a().a(e_2(MainModel::class.java), null)
      )
}
