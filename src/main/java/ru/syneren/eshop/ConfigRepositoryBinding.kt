package ru.syneren.eshop

import org.kodein.di.a.q
import ru.syneren.eshop.data.repository.ConfigRepository

private class ConfigRepositoryBinding(private val owner: AppComponent) : (q<*>) -> ConfigRepository {
    /**
     * Each call makes a new ConfigRepository over owner.configSource.
     */
    override fun invoke(receiver: q<*>) = ConfigRepository(owner.configSource)
}
