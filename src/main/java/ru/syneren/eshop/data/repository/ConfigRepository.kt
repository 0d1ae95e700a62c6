/*
 * Parses the config JSON into an AppConfig the first time config is read. The AppConfig holds
 * build info, the client base URL and a Configuration built from the menu, the services and three
 * optional sections. Required keys are read with non-null getters: buildInfo.debug,
 * client.baseUrl, configuration.menu, configuration.services, and each menu item's type and title.
 * The catalog, loyalty and shoppingCart sections, and every field inside them, fall back to
 * defaults when absent. Enum values are matched to constant names exactly through valueOf.
 */
package ru.syneren.eshop.data.repository

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonConfiguration
import kotlinx.serialization.json.JsonObject
import ru.syneren.eshop.AppConfig
import ru.syneren.eshop.BuildInfo
import ru.syneren.eshop.CardAuthType
import ru.syneren.eshop.CatalogConfiguration
import ru.syneren.eshop.CatalogMode
import ru.syneren.eshop.Configuration
import ru.syneren.eshop.Loyalty
import ru.syneren.eshop.LoyaltyType
import ru.syneren.eshop.MenuItem
import ru.syneren.eshop.ScreenType
import ru.syneren.eshop.ServicesSerializer
import ru.syneren.eshop.ShoppingCartConfiguration
import ru.syneren.eshop.data.ClientSettings
import ru.syneren.eshop.entity.shoppingCart.orderReceivingTime.OrderReceivingTimes
import ru.syneren.eshop.entity.shoppingCart.orderReceivingTime.ReceivingSerializer
import ru.syneren.eshop.google_pay.serialization.MerchantInfo
import ru.syneren.eshop.google_pay.serialization.MerchantInfoSerializer
import ru.syneren.eshop.orderCreation.blocks.OrderCreationConfiguration

/**
 * Decodes the app's configuration from its source, the JSON text of the config asset.
 */
class ConfigRepository(private val configSource: () -> String) {
    /**
     * This one Json instance parses the raw tree and decodes every section that goes through
     * fromJson.
     */
    private val json = Json(JsonConfiguration.Stable)

    /**
     * configSource is called only on first access, and the result is cached. If the initializer
     * throws, the next access runs it again.
     */
    val config: AppConfig by lazy {
        val root = json.parseJson(configSource()).jsonObject
        val configuration = root.getObject("configuration")
        // Arguments are positional: menu, services, catalog, loyalty, then shoppingCart. A section
        // missing from configuration becomes its default-constructed value.
        AppConfig(
            BuildInfo(root.getObject("buildInfo").getPrimitive("debug").boolean),
            ClientSettings(root.getObject("client").getPrimitive("baseUrl").content),
            Configuration(
                configuration.getArray("menu").map { parseMenuItem(it.jsonObject) },
                json.fromJson(ServicesSerializer, configuration.getObject("services")),
                configuration.getObjectOrNull("catalog")?.let(::parseCatalog) ?: CatalogConfiguration(),
                configuration.getObjectOrNull("loyalty")?.let(::parseLoyalty) ?: Loyalty(),
                configuration.getObjectOrNull("shoppingCart")?.let(::parseShoppingCart) ?: ShoppingCartConfiguration()
            )
        )
    }

    /**
     * Absent fields default to single-item add off, LIST mode and filters on. A catalogMode that
     * names no constant makes valueOf throw IllegalArgumentException.
     */
    private fun parseCatalog(catalog: JsonObject) = CatalogConfiguration(
        catalog.getPrimitiveOrNull("isOnlyOneItemAdd")?.boolean ?: false,
        catalog.getPrimitiveOrNull("catalogMode")?.content?.let(CatalogMode::valueOf) ?: CatalogMode.LIST,
        catalog.getPrimitiveOrNull("isFiltersEnabled")?.boolean ?: true
    )

    /**
     * Absent fields default to CARD_NUMBER authorisation and PHONE loyalty.
     */
    private fun parseLoyalty(loyalty: JsonObject) = Loyalty(
        loyalty.getPrimitiveOrNull("cardAuthType")?.content?.let(CardAuthType::valueOf) ?: CardAuthType.CARD_NUMBER,
        loyalty.getPrimitiveOrNull("loyaltyType")?.content?.let(LoyaltyType::valueOf) ?: LoyaltyType.PHONE
    )

    /**
     * If receivingTimes is present but lacks pickup or courierDelivery, that side is null. If
     * receivingTimes is absent entirely, the default OrderReceivingTimes() is used.
     */
    private fun parseShoppingCart(cart: JsonObject) = ShoppingCartConfiguration(
        cart.getObjectOrNull("orderCreation")?.let { json.fromJson(OrderCreationConfiguration.serializer(), it) }
            ?: OrderCreationConfiguration(),
        cart.getObjectOrNull("receivingTimes")?.let { times ->
            OrderReceivingTimes(
                times.getObjectOrNull("pickup")?.let { json.fromJson(ReceivingSerializer, it) },
                times.getObjectOrNull("courierDelivery")?.let { json.fromJson(ReceivingSerializer, it) }
            )
        } ?: OrderReceivingTimes(),
        cart.getObjectOrNull("googlePayMerchant")?.let { json.fromJson(MerchantInfoSerializer, it) } ?: MerchantInfo()
    )

    /**
     * type must exactly name a ScreenType constant, and title must be present. icon is null when
     * it is absent or JSON null.
     */
    private fun parseMenuItem(item: JsonObject) = MenuItem(
        ScreenType.valueOf(item.getPrimitive("type").content),
        item.getPrimitive("title").content,
        item.getPrimitiveOrNull("icon")?.contentOrNull
    )
}
