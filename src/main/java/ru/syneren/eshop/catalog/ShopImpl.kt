/*
 * Concrete Shop row that adds rowId beyond the interface. As a data class it compares every field,
 * rowId included. toString prints one column-named field per line, e.g. cityId as city_id, and
 * trimMargin strips the source indentation.
 */
package ru.syneren.eshop.catalog

data class ShopImpl(
    val rowId: Long,
    override val id: String,
    override val cityId: String,
    override val name: String,
    override val address: String?,
    override val workTimes: String?,
    override val phones: String,
    override val pickUpTimes: String,
    override val lat: Double?,
    override val lon: Double?,
    override val isWarehouse: Long,
    override val isVisible: Long
) : Shop {

    override fun toString(): String {
        return """
        |Shops.Impl [
        |  _id: ${rowId}
        |  id: ${id}
        |  city_id: ${cityId}
        |  name: ${name}
        |  address: ${address}
        |  work_times: ${workTimes}
        |  phones: ${phones}
        |  pick_up_times: ${pickUpTimes}
        |  lat: ${lat}
        |  lon: ${lon}
        |  is_warehouse: ${isWarehouse}
        |  is_visible: ${isVisible}
        |]
        """.trimMargin()
    }
}
