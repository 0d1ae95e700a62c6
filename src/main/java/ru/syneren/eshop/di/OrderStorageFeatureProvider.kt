/*
 * Builds an OrderStorageFeature from an OrderStorageApi, an OrderRepository and an OrderStorage,
 * each fetched through receiver.a().a with e_2 of its class and null.
 */
package ru.syneren.eshop.di

import org.kodein.di.a.q
import org.kodein.di.e_2
import shared.core.api.remote.data.OrderStorageApi
import ru.syneren.eshop.di.order.OrderStorageFeature
import ru.syneren.eshop.di.order.data.OrderRepository
import ru.syneren.eshop.di.order.data.OrderStorage

/** Kodein binding that builds [OrderStorageFeature] from container instances. */
internal object OrderStorageFeatureProvider : (q<out Any>) -> OrderStorageFeature {

    override fun invoke(receiver: q<out Any>): OrderStorageFeature {

        val orderStorageApi = receiver.a().a(e_2(OrderStorageApi::class.java), null)
        // The same OrderRepository type is also fetched by the order and order-processing feature
        // providers.
        val orderRepository = receiver.a().a(e_2(OrderRepository::class.java), null)
        val orderStorage = receiver.a().a(e_2(OrderStorage::class.java), null)

        return OrderStorageFeature(orderStorageApi, orderRepository, orderStorage)
    }
}
