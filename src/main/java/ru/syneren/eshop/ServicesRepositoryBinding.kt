/*
 * Builds a ServicesRepository over the owner's localStorage, the same store that
 * JsonComponentBinding hands to JsonRepository.
 */
package ru.syneren.eshop

import org.kodein.di.a.q
import ru.syneren.eshop.data.repository.ServicesRepository

private class ServicesRepositoryBinding(private val owner: AppComponent) : (q<*>) -> ServicesRepository {
    override fun invoke(receiver: q<*>) = ServicesRepository(owner.localStorage)
}
