/*
 * Creates a SettingsStore from the application context, reached through the provider's
 * AppComponent, and the AppConfig resolved from the binding context.
 */
package ru.syneren.eshop

import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.erased.instance

class SettingsStoreFactory(private val outer: SettingsStoreProviderFactory) :
    (NoArgSimpleBindingKodein<Any>) -> SettingsStore {
    override fun invoke(p1: NoArgSimpleBindingKodein<Any>) = SettingsStore(outer.outer.app.applicationContext, p1.instance<AppConfig>())
}
