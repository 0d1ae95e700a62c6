/*
 * Hands out the shared CatalogItemInShopSerializer object as the serializer for CatalogItemInShop
 * values.
 */
package app.model

import kotlinx.serialization.KSerializer

object CatalogItemInShopCompanion {
    public fun serializer(): KSerializer<CatalogItemInShop> {
        return CatalogItemInShopSerializer
    }
}
