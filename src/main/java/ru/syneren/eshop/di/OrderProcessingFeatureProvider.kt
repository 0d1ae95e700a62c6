/*
 * Builds an OrderProcessingFeature from eight collaborators: the order API, printer, settings,
 * validator, calculator, notifier and repository, plus AppConfig. Each one is fetched through
 * receiver.a().a with e_2 of its class and null. The object has no fields, and each invoke
 * constructs a new feature.
 */
package ru.syneren.eshop.di

import org.kodein.di.a.q
import org.kodein.di.e_2
import shared.core.api.remote.data.OrderApi
import shared.core.api.remote.data.OrderCalculator
import shared.core.api.remote.data.OrderNotifier
import shared.core.api.remote.data.OrderPrinter
import shared.core.api.remote.data.OrderSettings
import shared.core.api.remote.data.OrderValidator
import ru.syneren.eshop.AppConfig
import ru.syneren.eshop.di.order.OrderProcessingFeature
import ru.syneren.eshop.di.order.data.OrderRepository

/** Kodein binding that builds [OrderProcessingFeature] from container instances. */
internal object OrderProcessingFeatureProvider : (q<out Any>) -> OrderProcessingFeature {

    override fun invoke(receiver: q<out Any>): OrderProcessingFeature {

        val orderApi = receiver.a().a(e_2(OrderApi::class.java), null)
        val orderPrinter = receiver.a().a(e_2(OrderPrinter::class.java), null)
        val orderSettings = receiver.a().a(e_2(OrderSettings::class.java), null)
        val orderValidator = receiver.a().a(e_2(OrderValidator::class.java), null)
        val orderCalculator = receiver.a().a(e_2(OrderCalculator::class.java), null)
        val orderNotifier = receiver.a().a(e_2(OrderNotifier::class.java), null)
        val orderRepository = receiver.a().a(e_2(OrderRepository::class.java), null)
        // AppConfig comes from ru.syneren.eshop rather than shared.core, and
        // OrderStatusFeatureProvider and OrderTrackingFeatureProvider fetch the same type.
        val appConfig = receiver.a().a(e_2(AppConfig::class.java), null)

        // The eight arguments are passed by position in exactly the lookup order, so keep both
        // lists aligned when adding a dependency.
        return OrderProcessingFeature(
            orderApi,
            orderPrinter,
            orderSettings,
            orderValidator,
            orderCalculator,
            orderNotifier,
            orderRepository,
            appConfig
        )
    }
}
