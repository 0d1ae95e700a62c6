/*
 * Binding creator that builds a BoardsUseCase on each call from the application context held by
 * the given AppComponent, plus an ApiClientFactory and an ApiClient resolved from the binding
 * context.
 */
package ru.syneren.eshop

import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.erased.instance
import ru.syneren.eshop.di.boards.ApiClientFactory
import ru.syneren.eshop.di.boards.BoardsUseCase
import ru.syneren.summer.api.client.ApiClient

class ServicesFactory(private val outer: AppComponent) : (NoArgSimpleBindingKodein<Any>) -> BoardsUseCase {
    override fun invoke(p1: NoArgSimpleBindingKodein<Any>) = BoardsUseCase(
        outer.app.applicationContext,
        p1.instance<ApiClientFactory>(),
        p1.instance<ApiClient>()
    )
}
