package ru.syneren.eshop

import org.kodein.di.bindings.NoArgSimpleBindingKodein as q
import ru.syneren.eshop.data.repository.MenuRepository

internal class MenuRepositoryBinding(private val owner: AppComponent) : (q<*>) -> MenuRepository {
    /**
     * Each call makes a new repository; only menuSource comes from owner.
     */
    override fun invoke(receiver: q<*>) = MenuRepository(owner.menuSource)
}
