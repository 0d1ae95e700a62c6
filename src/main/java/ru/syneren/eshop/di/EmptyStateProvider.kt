/*
 * Returns a new PlainState on every call and never reads its argument.
 */
package ru.syneren.eshop.di

import org.kodein.di.a.q
import ru.syneren.eshop.feature.payment.gateway.state.PlainState

@Suppress("UNCHECKED_CAST")
internal object EmptyStateProvider : Function1<q<out Any?>, PlainState> {
  override fun invoke(it: q<out Any?>): PlainState   = PlainState()
}
