/*
 * Builds an ApiClientFactory from seven collaborators: ApiConfig, ApiInterceptor, ApiLogger,
 * ApiMapper, ApiClient, ApiStorage and ApiCache. Each one is fetched by passing e_2 of its class
 * and null to receiver.a().a, and all seven go to the constructor in that order. The object has no
 * fields, so every invoke works only from its receiver.
 */
package ru.syneren.eshop.di

import org.kodein.di.a.q
import org.kodein.di.e_2
import shared.core.api.remote.data.ApiConfig
import shared.core.api.remote.data.ApiInterceptor
import shared.core.api.remote.data.ApiLogger
import shared.core.api.remote.data.ApiMapper
import ru.syneren.eshop.di.api.ApiClientFactory
import ru.syneren.eshop.di.api.data.ApiClient
import ru.syneren.eshop.di.api.data.ApiCache
import ru.syneren.eshop.di.api.data.ApiStorage

/** Kodein binding that builds [ApiClientFactory] from container instances. */
internal object ApiClientFactoryProvider : (q<out Any>) -> ApiClientFactory {

    override fun invoke(receiver: q<out Any>): ApiClientFactory {

        val apiConfig = receiver.a().a(e_2(ApiConfig::class.java), null)
        val apiInterceptor = receiver.a().a(e_2(ApiInterceptor::class.java), null)
        val apiLogger = receiver.a().a(e_2(ApiLogger::class.java), null)
        val apiMapper = receiver.a().a(e_2(ApiMapper::class.java), null)
        val apiClient = receiver.a().a(e_2(ApiClient::class.java), null)
        val apiStorage = receiver.a().a(e_2(ApiStorage::class.java), null)
        val apiCache = receiver.a().a(e_2(ApiCache::class.java), null)

        // Arguments are passed by position in the same order as the lookups, and each call
        // constructs a new ApiClientFactory.
        return ApiClientFactory(
            apiConfig,
            apiInterceptor,
            apiLogger,
            apiMapper,
            apiClient,
            apiStorage,
            apiCache
        )
    }
}
