package ru.syneren.eshop.local

/**
 * Maps a favorite shop row to its shop id.
 */
internal object ShopIdFunction : (Long, String) -> String {
    /**
     * Row mapper for selectAll that drops the row id and keeps only the shop id.
     */
    override fun invoke(rowId: Long, shopId: String): String {
        return shopId
    }
}
