/*
 * Builds an OrderFeature from five collaborators: OrderApi, OrderCalculator, OrderValidator,
 * OrderService and OrderRepository. Each one is fetched through receiver.a().a with e_2 of its
 * class and null.
 */
package ru.syneren.eshop.di

import org.kodein.di.a.q
import org.kodein.di.e_2
import shared.core.api.remote.data.OrderCalculator
import shared.core.api.remote.data.OrderValidator
import shared.core.api.remote.data.OrderApi
import ru.syneren.eshop.di.order.OrderService
import ru.syneren.eshop.di.order.OrderFeature
import ru.syneren.eshop.di.order.data.OrderRepository

/** Kodein binding that builds [OrderFeature] from container instances. */
internal object OrderFeatureProvider : (q<out Any>) -> OrderFeature {

    override fun invoke(receiver: q<out Any>): OrderFeature {

        val orderApi = receiver.a().a(e_2(OrderApi::class.java), null)
        val orderCalculator = receiver.a().a(e_2(OrderCalculator::class.java), null)
        val orderValidator = receiver.a().a(e_2(OrderValidator::class.java), null)
        // OrderServiceProvider in this package is what builds an OrderService, from an
        // OrderServiceApi.
        val orderService = receiver.a().a(e_2(OrderService::class.java), null)
        val orderRepository = receiver.a().a(e_2(OrderRepository::class.java), null)

        // Constructor arguments follow the lookup order exactly, so adding a dependency means
        // changing both lists in step.
        return OrderFeature(
            orderApi,
            orderCalculator,
            orderValidator,
            orderService,
            orderRepository
        )
    }
}
