/*
 * Builds an AppDatabase directly on the supplied SqlDriver, adding nothing else.
 */
package ru.syneren.eshop.catalog

import com.squareup.sqldelight.db.SqlDriver
import ru.syneren.eshop.AppDatabase

fun createDatabase(driver: SqlDriver): AppDatabase {
    return AppDatabase(driver)
}
