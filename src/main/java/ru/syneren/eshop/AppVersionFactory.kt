/*
 * Binding creator that ignores its argument and builds a new AppVersion on each call.
 */
package ru.syneren.eshop

import org.kodein.di.bindings.NoArgSimpleBindingKodein

object AppVersionFactory : (NoArgSimpleBindingKodein<Any>) -> AppVersion {
    override fun invoke(p1: NoArgSimpleBindingKodein<Any>) = AppVersion()
}
