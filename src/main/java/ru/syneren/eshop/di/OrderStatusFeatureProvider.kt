/*
 * Builds an OrderStatusFeature from OrderStatusApi, OrderStatusSettings, OrderStatusNotifier and
 * AppConfig. Each one is fetched through receiver.a().a with e_2 of its class and null and passed
 * on in that order.
 */
package ru.syneren.eshop.di

import org.kodein.di.a.q
import org.kodein.di.e_2
import shared.core.api.remote.data.OrderStatusApi
import shared.core.api.remote.data.OrderStatusNotifier
import shared.core.api.remote.data.OrderStatusSettings
import ru.syneren.eshop.AppConfig
import ru.syneren.eshop.di.order.OrderStatusFeature

/** Kodein binding that builds [OrderStatusFeature] from container instances. */
internal object OrderStatusFeatureProvider : (q<out Any>) -> OrderStatusFeature {

    override fun invoke(receiver: q<out Any>): OrderStatusFeature {

        val orderStatusApi = receiver.a().a(e_2(OrderStatusApi::class.java), null)
        val orderStatusSettings = receiver.a().a(e_2(OrderStatusSettings::class.java), null)
        val orderStatusNotifier = receiver.a().a(e_2(OrderStatusNotifier::class.java), null)
        val appConfig = receiver.a().a(e_2(AppConfig::class.java), null)

        // Settings come before the notifier here, in both the lookups and the arguments, while
        // OrderProcessingFeature takes its settings right after the printer.
        return OrderStatusFeature(orderStatusApi, orderStatusSettings, orderStatusNotifier, appConfig)
    }
}
