/*
 * Builds a new GatewayRepository over the owner's gatewaySource on each call, with the receiver
 * unused.
 */
package ru.syneren.eshop

import org.kodein.di.a.q
import ru.syneren.eshop.data.repository.GatewayRepository

private class GatewayRepositoryBinding(private val owner: AppComponent) : (q<*>) -> GatewayRepository {
    override fun invoke(receiver: q<*>) = GatewayRepository(owner.gatewaySource)
}
