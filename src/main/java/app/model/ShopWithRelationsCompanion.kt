/*
 * Hands out ShopWithRelationsSerializer as the KSerializer for ShopWithRelations.
 */
package app.model

import kotlinx.serialization.KSerializer

class ShopWithRelationsCompanion {
    fun serializer(): KSerializer<ShopWithRelations> {
        return ShopWithRelationsSerializer
    }
}
