package ru.syneren.eshop.di

import org.kodein.di.a.q
import org.kodein.di.e_2
import shared.core.api.remote.data.PostStaticCatalogRequest
import shared.core.api.remote.data.PostStaticShopsRequest
import shared.core.api.remote.data.StaticShopsGroups
import ru.syneren.eshop.domain.catalog.GetRemainsInCityUseCase

/** Kodein binding that builds [GetRemainsInCityUseCase] from container instances. */
internal object GetRemainsInCityUseCaseProvider : (q<out Any>) -> GetRemainsInCityUseCase {

    /**
     * All three lookups complete before the constructor runs, so it never receives a partly
     * resolved set.
     */
    override fun invoke(receiver: q<out Any>): GetRemainsInCityUseCase {

        val postStaticShopsRequest = receiver.a().a(e_2(PostStaticShopsRequest::class.java), null)
        val postStaticCatalogRequest = receiver.a().a(e_2(PostStaticCatalogRequest::class.java), null)
        val staticShopsGroups = receiver.a().a(e_2(StaticShopsGroups::class.java), null)

        // Positional arguments; keep them in the constructor's parameter order when adding or
        // removing one.
        return GetRemainsInCityUseCase(
            postStaticShopsRequest,
            postStaticCatalogRequest,
            staticShopsGroups
        )
    }
}
