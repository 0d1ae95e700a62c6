package api.generated.shop.client.model

import app.model.ShopGroupWithRelations

/**
 * The shop groups (cities).
 */
data class ShopGroups(val items: List<ShopGroupWithRelations>? = null)
