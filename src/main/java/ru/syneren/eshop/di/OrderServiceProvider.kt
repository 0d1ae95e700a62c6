/*
 * Builds an OrderService around one OrderServiceApi, fetched through receiver.a().a with e_2 of
 * its class and null.
 */
package ru.syneren.eshop.di

import org.kodein.di.a.q
import org.kodein.di.e_2
import shared.core.api.remote.data.OrderServiceApi
import ru.syneren.eshop.di.order.OrderService

/** Kodein binding that builds [OrderService] from container instances. */
internal object OrderServiceProvider : (q<out Any>) -> OrderService {

    override fun invoke(receiver: q<out Any>): OrderService {

        val orderServiceApi = receiver.a().a(e_2(OrderServiceApi::class.java), null)

        // OrderFeatureProvider fetches the OrderService type built here.
        return OrderService(orderServiceApi)
    }
}
