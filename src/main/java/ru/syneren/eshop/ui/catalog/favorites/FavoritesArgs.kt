/*
 * Describes the favourites screen as navigation arguments with no fields, serialized as an empty
 * structure.
 */
package ru.syneren.eshop.ui.catalog.favorites

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.syneren.eshop.ui.FragmentProvider
import ru.syneren.eshop.ui.catalog.products.OptionalFieldsSerializer

/**
 * The favourite products.
 */
@Serializable
@SerialName("ru.syneren.eshop.ui.catalog.favorites.FavoritesFragment.Args")
class FavoritesArgs : FragmentProvider<FavoritesFragment>(::FavoritesFragment) {
    /**
     * With no fields, every instance equals every other, and the constant hash code keeps equal
     * instances hashing alike.
     */
    override fun equals(other: Any?) = other is FavoritesArgs

    override fun hashCode() = 0

    companion object {
        fun serializer(): KSerializer<FavoritesArgs> = FavoritesArgsSerializer
    }
}

object FavoritesArgsSerializer : OptionalFieldsSerializer<FavoritesArgs>(
    "ru.syneren.eshop.ui.catalog.favorites.FavoritesFragment.Args",
    emptyList()
) {
    override fun values(obj: FavoritesArgs) = emptyList<Any?>()

    /**
     * Ignores the empty value list and returns a fresh instance.
     */
    override fun create(values: List<Any?>) = FavoritesArgs()
}
