/*
 * Builds the app's Kodein container: invoke binds each type, drawing on the config asset, the
 * preference stores and the app context that the component holds. Singleton bindings are created
 * once, on first retrieval, and then shared; provider bindings create a new instance on each
 * retrieval. Most singletons form a chain: ConfigRepository gives AppConfig, which gives
 * Configuration and, when no URL is stored, ClientSettings. ClientSettings and HttpClient then
 * feed one ApiClient that every request use case shares. Because the component is a function of
 * Kodein.MainBuilder, it can be passed wherever a builder block is expected.
 */
package ru.syneren.eshop

import android.app.Application
import android.content.Context
import api.generated.shop.client.request.PostStaticCatalogRequest
import api.generated.shop.client.request.PostStaticShopsRequest
import api.generated.shop.client.request.StaticShopsGroups
import app.api.PostStaticCatalogGroupQuery
import app.screen.presenter.PresenterDependencies
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.gms.wallet.Wallet
import com.google.android.gms.wallet.WalletConstants
import com.squareup.sqldelight.android.AndroidSqliteDriver
import com.squareup.sqldelight.db.SqlDriver
import generated.eshop.api.client.requests.GetDcBindingByCardnumber
import generated.eshop.api.client.requests.GetDcCardsBalanceByNumber
import generated.eshop.api.client.requests.GetDcCardsHistoryByNumber
import generated.eshop.api.client.requests.GetStaticDocumentsItemsbynameByDocumentnameBodyasstring
import generated.eshop.api.client.requests.GetStaticInfosystembynameByInfosystemname
import generated.eshop.api.client.requests.PostStaticInfosystemsByInfosystemidRequest
import io.ktor.client.HttpClient
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonConfiguration
import network.api.client.generated.request.GetOrdersById
import network.api.client.generated.request.PostOrders
import network.api.client.generated.request.PostPayRegisterGooglepay
import org.kodein.di.Kodein
import org.kodein.di.direct
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.provider
import org.kodein.di.generic.singleton
import ru.syneren.eshop.board.BoardsUseCase
import ru.syneren.eshop.catalog.CurlApiExceptionsParser
import ru.syneren.eshop.catalog.GooglePayGateway
import ru.syneren.eshop.catalog.PaymentGateway
import ru.syneren.eshop.catalog.categories.ProductsAnalytics
import ru.syneren.eshop.catalog.categories.ResultPriceRangeHolder
import ru.syneren.eshop.catalog.createDatabase
import ru.syneren.eshop.data.ClientSettings
import ru.syneren.eshop.data.about.AboutRepository
import ru.syneren.eshop.data.repository.ConfigRepository
import ru.syneren.eshop.data.repository.MenuRepository
import ru.syneren.eshop.di.BoardsUseCaseProvider
import ru.syneren.eshop.di.FeedbackUseCaseProvider
import ru.syneren.eshop.di.GetCategoriesUseCaseProvider
import ru.syneren.eshop.di.GetCategoryByIdUseCaseProvider
import ru.syneren.eshop.di.GetCategoryUseCaseProvider
import ru.syneren.eshop.di.GetPriceRangeUseCaseProvider
import ru.syneren.eshop.di.GetRemainsInCityUseCaseProvider
import ru.syneren.eshop.di.GetSortedProductsUseCaseProvider
import ru.syneren.eshop.di.LoyaltyServiceProvider
import ru.syneren.eshop.di.cart.repository.ShoppingCartRepository
import ru.syneren.eshop.di.loyalty.repository.LoyaltyCardRepository
import ru.syneren.eshop.di.order.data.OrderRepository
import ru.syneren.eshop.di.shop.repository.CityShopsRepository
import ru.syneren.eshop.di.shop.repository.FavoriteShopsRepository
import ru.syneren.eshop.di.viewed.repository.RecentlyViewedRepository
import ru.syneren.eshop.domain.catalog.GetCategoriesUseCase
import ru.syneren.eshop.domain.catalog.GetCategoryByIdUseCase
import ru.syneren.eshop.domain.catalog.GetCategoryUseCase
import ru.syneren.eshop.domain.catalog.GetPriceRangeUseCase
import ru.syneren.eshop.domain.catalog.GetRemainsInCityUseCase
import ru.syneren.eshop.domain.catalog.GetSortedProductsUseCase
import ru.syneren.eshop.domain.catalog.GetSuggestionsUseCase
import ru.syneren.eshop.domain.catalog.data.FiltersDao
import ru.syneren.eshop.domain.catalog.data.PriceFiltersStore
import ru.syneren.eshop.domain.catalog.groups.CategoriesCache
import ru.syneren.eshop.domain.catalog.repository.CatalogRepo
import ru.syneren.eshop.domain.catalog.repository.FavoritesRepository
import ru.syneren.eshop.domain.feedback.dao.FeedbackDao
import ru.syneren.eshop.domain.loyalty.ConfirmUserCommunicationJob
import ru.syneren.eshop.domain.loyalty.RegisterUserCommunicationJob
import ru.syneren.eshop.domain.shop.GetCitiesUseCase
import ru.syneren.eshop.domain.shop.GetCityShopsUseCase
import ru.syneren.eshop.feedback.FeedbackUseCase
import ru.syneren.eshop.interactor.cart.UpdateShoppingCartUseCase
import ru.syneren.eshop.local.CatalogItemWriter
import ru.syneren.eshop.local.CityShopStore
import ru.syneren.eshop.local.FavoriteShopStore
import ru.syneren.eshop.local.FavoritesStore
import ru.syneren.eshop.local.LoyaltyCardStore
import ru.syneren.eshop.local.RecentOrderStore
import ru.syneren.eshop.local.RecentlyViewedStore
import ru.syneren.eshop.local.ShoppingCartStore
import ru.syneren.eshop.presentation.loyalty.ScannedCardNumberHolder
import ru.syneren.summer.api.client.ApiClient
import settings.prefs.store.PreferencesStore

/**
 * The app's container: what the app binds, and the sources the bindings read.
 */
class AppComponent(
    val app: App,
    val corePrefStore: PreferencesStore,
    val aboutPrefStore: PreferencesStore,
    val loyaltyPrefStore: PreferencesStore,
    val coreSharedPrefStore: PreferencesStore,
    val shopsPrefStore: PreferencesStore,
    val feedbackPrefStore: PreferencesStore
) : (Kodein.MainBuilder) -> Unit {
    /**
     * app serves both as the Application and as the Context for bindings that need either.
     */
    val application: Application
        get() = app
    val context: Context
        get() = app
    /**
     * Reads the whole config asset each time it is called; use closes the reader even if reading
     * fails.
     */
    val configSource: () -> String = {
        app.assets.open(CONFIG_ASSET).bufferedReader().use { it.readText() }
    }
    /**
     * Goes through AppKodeinHolder rather than this builder and retrieves AppConfig on every call,
     * so the menu comes from whatever container that holder returns at that moment.
     */
    val menuSource: () -> List<MenuItem> = {
        AppKodeinHolder.get().direct.instance<AppConfig>().configuration.menu
    }

    /**
     * Kodein resolves bindings when they are retrieved, so their order here does not matter;
     * binding one type twice makes Kodein refuse to build unless overriding is allowed.
     */
    override fun invoke(builder: Kodein.MainBuilder) = with(builder) {
        // One Json, built from the stable settings with strict mode turned off, shared by every
        // binding that asks for Json.
        bind<Json>() with singleton { Json(JsonConfiguration.Stable.copy(strictMode = false)) }
        // ConfigRepositoryBinding is given this whole component as its source.
        bind<ConfigRepository>() with singleton(creator = ConfigRepositoryBinding(this@AppComponent))
        // AppConfig and Configuration are taken from the repository once; as singletons, they keep
        // the first values read for the life of the container.
        bind<AppConfig>() with singleton { instance<ConfigRepository>().config }
        bind<Configuration>() with singleton { instance<AppConfig>().configuration }
        // A base URL stored under BASE_URL_KEY takes priority: a stored URL becomes ClientSettings
        // for that URL, while null falls back to the config's client settings.
        bind<ClientSettings>() with singleton {
            // The choice is made once per container, so a URL stored afterwards reaches ApiClient
            // only in a container built after that.
            corePrefStore.getString(ClientSettings.BASE_URL_KEY)?.let(::ClientSettings) ?: instance<AppConfig>().client
        }
        bind<MenuRepository>() with singleton(creator = MenuRepositoryBinding(this@AppComponent))
        // Every presenter's coroutines, and so every executor handler, run on the main dispatcher.
        bind<PresenterDependencies>() with singleton { PresenterDependencies(Dispatchers.Main) }
        // Opens DATABASE_NAME with AppDatabase.Schema, using one driver for the whole container.
        bind<SqlDriver>() with singleton { AndroidSqliteDriver(AppDatabase.Schema, app, DATABASE_NAME) }
        // The database is built on that single driver, so every store below shares one driver.
        bind<AppDatabase>() with singleton { createDatabase(instance()) }
        // Each store is bound under its repository interface as a singleton, so every user sees
        // the same store; each unnamed instance() call is resolved by the constructor's parameter
        // type.
        bind<FavoritesRepository>() with singleton { FavoritesStore(instance(), instance()) }
        bind<CatalogRepo>() with singleton { CatalogItemWriter(instance(), instance()) }
        bind<CityShopsRepository>() with singleton { CityShopStore(instance(), instance()) }
        bind<ShoppingCartRepository>() with singleton { ShoppingCartStore(instance(), instance()) }
        bind<FavoriteShopsRepository>() with singleton { FavoriteShopStore(instance()) }
        bind<LoyaltyCardRepository>() with singleton { LoyaltyCardStore(instance()) }
        bind<ScannedCardNumberHolder>() with singleton(creator = LoyaltyServiceProvider)
        bind<RecentlyViewedRepository>() with singleton { RecentlyViewedStore(instance(), instance()) }
        // RecentOrderStore takes corePrefStore directly rather than through a binding.
        bind<OrderRepository>() with singleton { RecentOrderStore(corePrefStore, instance()) }
        // Use cases bound with provider are created anew on each retrieval, so each caller gets
        // its own instance.
        bind<BoardsUseCase>() with provider(creator = BoardsUseCaseProvider)
        bind<GetRemainsInCityUseCase>() with provider(creator = GetRemainsInCityUseCaseProvider)
        // A single CategoriesCache over an initially empty mutable list, shared by everything that
        // retrieves it.
        bind<CategoriesCache>() with singleton { CategoriesCache(mutableListOf()) }
        bind<GetCategoriesUseCase>() with provider(creator = GetCategoriesUseCaseProvider)
        bind<GetCategoryByIdUseCase>() with provider(creator = GetCategoryByIdUseCaseProvider)
        bind<GetCategoryUseCase>() with provider(creator = GetCategoryUseCaseProvider)
        // Unlike most use cases here, UpdateShoppingCartUseCase is a singleton, so all callers
        // share one instance.
        bind<UpdateShoppingCartUseCase>() with singleton { UpdateShoppingCartUseCase(instance(), instance()) }
        bind<GetSortedProductsUseCase>() with provider(creator = GetSortedProductsUseCaseProvider)
        bind<GetSuggestionsUseCase>() with provider { GetSuggestionsUseCase(instance()) }
        // Uses the instance property of GetPriceRangeUseCaseProvider as the creator, unlike the
        // other providers, which are passed directly.
        bind<GetPriceRangeUseCase>() with provider(creator = GetPriceRangeUseCaseProvider.instance)
        // Price filters come from the catalog section of the configuration.
        bind<FiltersDao>() with singleton { PriceFiltersStore(instance<Configuration>().catalog) }
        bind<ResultPriceRangeHolder>() with singleton { ResultPriceRangeHolder() }
        bind<ProductsAnalytics>() with singleton { ProductsAnalytics() }
        // HttpClientBinding is given this whole component, as the config repository's binding is.
        bind<HttpClient>() with singleton(creator = HttpClientBinding(this@AppComponent))
        bind<CurlApiExceptionsParser>() with singleton(creator = CurlApiExceptionsParserFactory)
        // Every request use case below shares this one client, so its base URL is the one
        // ClientSettings held when it was first retrieved; the untyped instance() calls resolve by
        // ApiClient's parameter types.
        bind<ApiClient>() with singleton {
            ApiClient(instance(), instance<ClientSettings>().baseUrl, instance(), instance<CurlApiExceptionsParser>())
        }
        bind<PostStaticCatalogGroupQuery>() with singleton { PostStaticCatalogGroupQuery(instance()) }
        bind<PostStaticCatalogRequest>() with singleton { PostStaticCatalogRequest(instance()) }
        bind<PostStaticShopsRequest>() with singleton { PostStaticShopsRequest(instance()) }
        bind<StaticShopsGroups>() with singleton { StaticShopsGroups(instance()) }
        // Request use cases are singletons, and each holds only the shared ApiClient, so sharing
        // them between screens adds no other state.
        bind<GetStaticInfosystembynameByInfosystemname>() with singleton { GetStaticInfosystembynameByInfosystemname(instance()) }
        bind<PostStaticInfosystemsByInfosystemidRequest>() with singleton { PostStaticInfosystemsByInfosystemidRequest(instance()) }
        bind<GetOrdersById>() with singleton { GetOrdersById(instance()) }
        bind<PostOrders>() with singleton { PostOrders(instance()) }
        bind<PaymentsClient>() with singleton {
            // Google Pay's test environment is used when the build info reports a debug build, and
            // production otherwise.
            val environment = if (instance<AppConfig>().buildInfo.isDebug()) WalletConstants.ENVIRONMENT_TEST else WalletConstants.ENVIRONMENT_PRODUCTION
            Wallet.getPaymentsClient(app, Wallet.WalletOptions.Builder().setEnvironment(environment).build())
        }
        // The gateway gets its own PostPayRegisterGooglepay on the shared ApiClient, plus the
        // merchant from the shopping cart config.
        bind<PaymentGateway>() with singleton {
            GooglePayGateway(PostPayRegisterGooglepay(instance()), instance<Configuration>().shoppingCart.googlePayMerchant)
        }
        bind<GetStaticDocumentsItemsbynameByDocumentnameBodyasstring>() with singleton {
            GetStaticDocumentsItemsbynameByDocumentnameBodyasstring(instance())
        }
        bind<AboutRepository>() with provider { AboutRepository(instance(), instance()) }
        // FeedbackDao is given feedbackPrefStore, not the core store.
        bind<FeedbackDao>() with singleton { FeedbackDao(feedbackPrefStore) }
        bind<FeedbackUseCase>() with provider(creator = FeedbackUseCaseProvider)
        bind<GetCitiesUseCase>() with provider { GetCitiesUseCase(instance()) }
        bind<GetCityShopsUseCase>() with provider { GetCityShopsUseCase(instance(), instance()) }
        // The card binding, balance and history requests each get the shared ApiClient.
        bind<GetDcBindingByCardnumber>() with singleton { GetDcBindingByCardnumber(instance()) }
        bind<GetDcCardsBalanceByNumber>() with singleton { GetDcCardsBalanceByNumber(instance()) }
        bind<GetDcCardsHistoryByNumber>() with singleton { GetDcCardsHistoryByNumber(instance()) }
        // Each job's constructor gets the one instance its parameter type names, and both jobs are
        // singletons.
        bind<RegisterUserCommunicationJob>() with singleton { RegisterUserCommunicationJob(instance()) }
        bind<ConfirmUserCommunicationJob>() with singleton { ConfirmUserCommunicationJob(instance()) }
    }

    companion object {
        /**
         * configSource opens this asset name.
         */
        const val CONFIG_ASSET = "config.json"
        /**
         * The SQLite driver opens the database under this file name.
         */
        const val DATABASE_NAME = "eshop.db"
    }
}
