package ru.syneren.eshop.di.shop.repository

/**
 * The ids of the favourite shops.
 */
interface FavoriteShopsRepository {
    fun add(shopId: String)

    fun remove(shopId: String)

    fun getAll(): List<String>
}
