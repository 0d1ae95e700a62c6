/*
 * Builds a CatalogSourceUseCase from the SummerSource fetched through receiver.a().a with e_2 of
 * its class and null.
 */
package ru.syneren.eshop.di

import org.kodein.di.a.q
import org.kodein.di.e_2
import ru.syneren.eshop.domain.catalog.CatalogSourceUseCase
import ru.syneren.summer.api.SummerSource

/** Kodein binding that builds [CatalogSourceUseCase] from container instances. */
internal object CatalogSourceUseCaseProvider : (q<out Any>) -> CatalogSourceUseCase {

    override fun invoke(receiver: q<out Any>): CatalogSourceUseCase {

        val summerSource = receiver.a().a(e_2(SummerSource::class.java), null)

        // The fetched source is passed straight through, unchanged.
        return CatalogSourceUseCase(summerSource)
    }
}
