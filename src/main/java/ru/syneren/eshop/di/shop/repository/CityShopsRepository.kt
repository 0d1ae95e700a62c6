package ru.syneren.eshop.di.shop.repository

import ru.syneren.eshop.model.shop.CityShop

/**
 * The shops of each city kept on the device, with their favourite marks.
 */
interface CityShopsRepository {
    fun getShops(cityId: String): List<CityShop>

    fun isFavorite(shopId: String): Boolean

    fun getAllShops(): List<CityShop>

    fun replaceShops(shops: List<CityShop>)

    fun replaceCityShops(cityId: String, shops: List<CityShop>)
}
