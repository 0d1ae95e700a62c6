package ru.syneren.eshop

import org.kodein.di.a.q
import ru.syneren.eshop.data.repository.SessionRepository

private class SessionRepositoryBinding(private val owner: AppComponent) : (q<*>) -> SessionRepository {
    /**
     * Reads the same owner.sessionSource property as AppMetricaRepositoryBinding.
     */
    override fun invoke(receiver: q<*>) = SessionRepository(owner.sessionSource)
}
