package ru.syneren.eshop

import org.kodein.di.bindings.NoArgSimpleBindingKodein as q
import ru.syneren.eshop.data.repository.ConfigRepository

internal class ConfigRepositoryBinding(private val owner: AppComponent) : (q<*>) -> ConfigRepository {
    /**
     * Each call makes a new ConfigRepository over owner.configSource.
     */
    override fun invoke(receiver: q<*>) = ConfigRepository(owner.configSource)
}
