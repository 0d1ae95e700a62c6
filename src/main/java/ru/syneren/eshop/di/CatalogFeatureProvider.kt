/*
 * Builds a CatalogFeature from a CatalogFeatureSource, the shared.core StaticShopsGroups and a
 * CatalogFeatureConfig, each fetched through receiver.a().a with e_2 of its class and null. The
 * object keeps no state between calls.
 */
package ru.syneren.eshop.di

import org.kodein.di.a.q
import org.kodein.di.e_2
import shared.core.api.remote.data.CatalogFeatureSource
import shared.core.api.remote.data.StaticShopsGroups
import ru.syneren.eshop.di.catalog.CatalogFeature
import ru.syneren.eshop.di.catalog.config.CatalogFeatureConfig

/** Kodein binding that builds [CatalogFeature] from container instances. */
internal object CatalogFeatureProvider : (q<out Any>) -> CatalogFeature {

    override fun invoke(receiver: q<out Any>): CatalogFeature {

        val catalogFeatureSource = receiver.a().a(e_2(CatalogFeatureSource::class.java), null)
        val staticShopsGroups = receiver.a().a(e_2(StaticShopsGroups::class.java), null)
        val catalogFeatureConfig = receiver.a().a(e_2(CatalogFeatureConfig::class.java), null)

        // Positional order is source, then shop groups, then config.
        return CatalogFeature(catalogFeatureSource, staticShopsGroups, catalogFeatureConfig)
    }
}
