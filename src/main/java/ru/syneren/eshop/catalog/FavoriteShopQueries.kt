/*
 * Declares favourite-shop queries by id; selectWith maps each row's Long and String columns to a
 * caller type.
 */
package ru.syneren.eshop.catalog

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface FavoriteShopQueries : Transacter {
    fun countBy(id: String): Query<Long>

    fun insertOrReplace(id: String)

    fun delete(id: String)

    fun <T : Any> selectWith(mapper: (Long, String) -> T): Query<T>
}
