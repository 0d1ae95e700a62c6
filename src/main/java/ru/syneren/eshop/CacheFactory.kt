/*
 * Kodein provider that ignores its binding argument and builds a new CacheStorage from the owner's
 * application context on each call.
 */
package ru.syneren.eshop

import org.kodein.di.bindings.NoArgSimpleBindingKodein
import ru.syneren.eshop.catalog.cache.CacheStorage

internal class CacheFactory(private val owner: AppComponent) : (NoArgSimpleBindingKodein<Any>) -> CacheStorage {
    override fun invoke(p1: NoArgSimpleBindingKodein<Any>): CacheStorage {
        return CacheStorage(owner.application.applicationContext)
    }

}
