/*
 * Supplies a new CategoryListTypeToken on every call through one shared function object, and never
 * reads the factory argument.
 */
package ru.syneren.eshop.di

import org.kodein.di.a.q
import ru.syneren.eshop.catalog.categories.CategoryListTypeToken

internal class DatabaseFactory : (q<*>) -> CategoryListTypeToken  {

    companion object {

        val instance = DatabaseFactory()
    }

    override fun invoke(factory: q<*>): CategoryListTypeToken {
        return CategoryListTypeToken()
    }


}
