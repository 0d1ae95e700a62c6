package app.model

import kotlinx.serialization.Serializable

/**
 * Представляет группу торговых точек
 */
@Serializable (with = ShopGroupWithRelationsSerializer::class)
/**
 * Only name is required; decoding without it throws MissingFieldException.
 */
data class ShopGroupWithRelations(
    val id: String? = null,
    /**
     * Сериализуется как поле "import"
     */
    val _import: Boolean? = null,
    val location: GeoPoint? = null,
    /**
     * Имя группы торговых точек
     */
    val name: String,
    val parent: String? = null,
    /**
     * Таймзона для принадлежащих группе точек
     */
    val timezone: String? = null,
    val weight: Int? = null,
    /**
     * Свойства, относящиеся к группе торговых точек
     */

    val properties: List<Property>? = null,
){
    // Prints the SL-prefixed name that the serial descriptor also uses.
    override fun toString(): String =
        "SLShopGroupWithRelations(id=$id, _import=$_import, location=$location, name=$name, parent=$parent, " +
            "timezone=$timezone, weight=$weight, properties=$properties)"

    companion object
}
