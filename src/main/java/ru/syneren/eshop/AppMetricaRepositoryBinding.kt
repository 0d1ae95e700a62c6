/*
 * Builds an AppMetricaRepository over the owning AppComponent's sessionSource on each call,
 * leaving the receiver unused.
 */
package ru.syneren.eshop

import org.kodein.di.a.q
import ru.syneren.eshop.data.repository.AppMetricaRepository

private class AppMetricaRepositoryBinding(private val owner: AppComponent) : (q<*>) -> AppMetricaRepository {
    override fun invoke(receiver: q<*>) = AppMetricaRepository(owner.sessionSource)
}
