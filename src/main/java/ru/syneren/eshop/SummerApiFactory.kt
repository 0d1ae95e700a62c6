/*
 * Kodein provider that creates a new SummerApi from the owner's application context on every call.
 */
package ru.syneren.eshop

import org.kodein.di.bindings.NoArgSimpleBindingKodein
import ru.syneren.summer.api.SummerApi

internal class SummerApiFactory(private val owner: AppComponent) : (NoArgSimpleBindingKodein<Any>) -> SummerApi {
    override fun invoke(q: NoArgSimpleBindingKodein<Any>): SummerApi =
            SummerApi(owner.application.applicationContext)
}
