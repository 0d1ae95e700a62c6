/*
 * Builds a ComponentBundle from a Defaults, an Environment and a Toolkit, in that order. Each one
 * is obtained from the argument by a call keyed by its class, with null as the second argument.
 */
package ru.syneren.eshop.di

import generated.shop.base.component.ComponentBundle
import generated.shop.base.component.Defaults
import generated.shop.base.component.Environment
import generated.shop.base.component.Toolkit
import org.kodein.di.a.q
import org.kodein.di.e_2

@Suppress("UNCHECKED_CAST")
internal object BundleProvider : Function1<q<out Any?>, ComponentBundle> {
  override fun invoke(it: q<out Any?>): ComponentBundle  =
      ComponentBundle(
          it.a().a(e_2(Defaults::class.java), null),
          it.a().a(e_2(Environment::class.java), null),
          it.a().a(e_2(Toolkit::class.java), null)
      )
}
