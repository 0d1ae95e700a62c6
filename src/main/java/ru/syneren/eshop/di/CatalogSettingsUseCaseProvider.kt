/*
 * Builds a CatalogSettingsUseCase from the shared.core PostStaticCatalogRequest and
 * CatalogSettings, each fetched through receiver.a().a with e_2 of its class and null.
 */
package ru.syneren.eshop.di

import org.kodein.di.a.q
import org.kodein.di.e_2
import shared.core.api.remote.data.CatalogSettings
import shared.core.api.remote.data.PostStaticCatalogRequest
import ru.syneren.eshop.domain.catalog.CatalogSettingsUseCase

/** Kodein binding that builds [CatalogSettingsUseCase] from container instances. */
internal object CatalogSettingsUseCaseProvider : (q<out Any>) -> CatalogSettingsUseCase {

    override fun invoke(receiver: q<out Any>): CatalogSettingsUseCase {

        val postStaticCatalogRequest = receiver.a().a(e_2(PostStaticCatalogRequest::class.java), null)
        val catalogSettings = receiver.a().a(e_2(CatalogSettings::class.java), null)

        // Arguments follow the lookup order, request first and settings second, and are passed by
        // position.
        return CatalogSettingsUseCase(postStaticCatalogRequest, catalogSettings)
    }
}
