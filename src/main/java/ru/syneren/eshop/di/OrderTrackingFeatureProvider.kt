/*
 * Builds an OrderTrackingFeature from an OrderTrackingApi, the ru.syneren.eshop.di.api.data
 * ApiClient and AppConfig, each fetched through receiver.a().a with e_2 of its class and null.
 */
package ru.syneren.eshop.di

import org.kodein.di.a.q
import org.kodein.di.e_2
import shared.core.api.remote.data.OrderTrackingApi
import ru.syneren.eshop.AppConfig
import ru.syneren.eshop.di.order.OrderTrackingFeature
import ru.syneren.eshop.di.api.data.ApiClient

/** Kodein binding that builds [OrderTrackingFeature] from container instances. */
internal object OrderTrackingFeatureProvider : (q<out Any>) -> OrderTrackingFeature {

    override fun invoke(receiver: q<out Any>): OrderTrackingFeature {

        val orderTrackingApi = receiver.a().a(e_2(OrderTrackingApi::class.java), null)
        // ApiClientFactoryProvider passes this same ApiClient type into ApiClientFactory.
        val apiClient = receiver.a().a(e_2(ApiClient::class.java), null)
        val appConfig = receiver.a().a(e_2(AppConfig::class.java), null)

        return OrderTrackingFeature(orderTrackingApi, apiClient, appConfig)
    }
}
