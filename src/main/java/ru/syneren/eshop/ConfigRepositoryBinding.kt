/*
 * Kodein no-argument binding body: each call builds a new ConfigRepository over the owner's
 * configSource and leaves the receiver unused.
 */
package ru.syneren.eshop

import org.kodein.di.bindings.NoArgSimpleBindingKodein
import ru.syneren.eshop.data.repository.ConfigRepository

internal class ConfigRepositoryBinding(private val owner: AppComponent) : (NoArgSimpleBindingKodein<*>) -> ConfigRepository {
    override fun invoke(receiver: NoArgSimpleBindingKodein<*>) = ConfigRepository(owner.configSource)
}
