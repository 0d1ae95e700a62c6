/*
 * Extension functions on AppDatabase's class hand out the schema object and a new database bound
 * to the given driver.
 */
package ru.syneren.eshop.queries

import com.squareup.sqldelight.db.SqlDriver
import kotlin.reflect.KClass
import ru.syneren.eshop.AppDatabase

fun KClass<AppDatabase>.schema(): SqlDriver.Schema {
    return AppSchema
}

fun KClass<AppDatabase>.newInstance(driver: SqlDriver): AppDatabase {
    return AppDatabaseImpl(driver)
}
