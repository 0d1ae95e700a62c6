package ru.syneren.eshop.model.location

import app.model.ShopWithRelations
import ru.syneren.eshop.domain.entity.ShopWithRelations as Shop

/**
 * A shop from the server. Its "visible" property hides it when its value is neither "1" nor
 * "true"; a shop without that property is visible.
 */
fun toShop(shop: ShopWithRelations): Shop = Shop(
    id = shop.id!!,
    address = shop.address,
    group = shop.group,
    location = shop.location,
    name = shop.name,
    phones = shop.phones,
    workTimes = shop.workTimes,
    pickupTime = emptyList(),
    isWarehouse = false,
    isVisible = shop.properties?.find { it.key == "visible" }
        ?.let { it.value?.firstOrNull()?.primitive?.content in listOf("1", "true") } ?: true
)
