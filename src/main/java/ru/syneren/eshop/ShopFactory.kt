/*
 * Kodein provider that builds a Shop from two container lookups, each typed by Shop's constructor
 * parameters.
 */
package ru.syneren.eshop

import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.erased.instance
import ru.syneren.eshop.catalog.Shop

internal object ShopFactory : (NoArgSimpleBindingKodein<Any>) -> Shop {
    override fun invoke(q: NoArgSimpleBindingKodein<Any>): Shop =
            Shop(q.instance(), q.instance())
}
