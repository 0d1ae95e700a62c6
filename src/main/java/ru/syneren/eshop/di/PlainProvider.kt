/*
 * Returns a new Defaults on every call and never reads its argument.
 */
package ru.syneren.eshop.di

import generated.shop.base.component.Defaults
import org.kodein.di.a.q

@Suppress("UNCHECKED_CAST")
internal object PlainProvider : Function1<q<out Any?>, Defaults> {
  override fun invoke(it: q<out Any?>): Defaults  = Defaults()
}
