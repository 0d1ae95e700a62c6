/*
 * Kodein no-argument binding body that creates a new MenuRepository over the owner's menuSource on
 * every call.
 */
package ru.syneren.eshop

import org.kodein.di.bindings.NoArgSimpleBindingKodein
import ru.syneren.eshop.data.repository.MenuRepository

internal class MenuRepositoryBinding(private val owner: AppComponent) : (NoArgSimpleBindingKodein<*>) -> MenuRepository {
    override fun invoke(receiver: NoArgSimpleBindingKodein<*>) = MenuRepository(owner.menuSource)
}
