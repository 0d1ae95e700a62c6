package app.model

import kotlinx.serialization.KSerializer

object ShopsSearchCompanion {
    /**
     * Always returns the same CatalogItemInShopSerializer object; no new instance per call.
     */
    public fun serializer(): KSerializer<CatalogItemInShop> {
        return CatalogItemInShopSerializer
    }
}
