/*
 * Turns a PresentationMarker type token into a singleton SettingsStore binding created by
 * SettingsStoreFactory. The token itself is ignored, and each call makes a new singleton binding.
 */
package ru.syneren.eshop

import org.kodein.di.Kodein
import org.kodein.di.TypeToken
import org.kodein.di.bindings.Singleton
import org.kodein.di.erased.singleton
import ru.syneren.eshop.presentation.PresentationMarker

class SettingsStoreProviderFactory(
    val outer: AppComponent,
    val kodeinBuilder: Kodein.BindBuilder.WithScope<Any>
) :
    (TypeToken<out PresentationMarker>) -> Singleton<Any, SettingsStore> {
    override fun invoke(p1: TypeToken<out PresentationMarker>) =
        kodeinBuilder.singleton(creator = SettingsStoreFactory(this))

}
