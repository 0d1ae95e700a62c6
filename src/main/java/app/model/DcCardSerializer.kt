/*
 * Builds DcCard's serializer on OptionalFieldsSerializer by listing each field's wire name and
 * element serializer. values and create must follow the same nine-entry order as that list. For
 * example, entry 8 is "type" with CardTypeSerializer.
 */
package app.model

import kotlinx.serialization.internal.FloatSerializer
import kotlinx.serialization.internal.StringSerializer
import ru.syneren.eshop.ui.catalog.products.OptionalFieldsSerializer

/**
 * Reads and writes DcCard (wire name SLDcCard); number and type must be there.
 */
object DcCardSerializer : OptionalFieldsSerializer<DcCard>(
    "ru.syneren.sl.summer.model.SLDcCard",
    listOf(
        "number" to StringSerializer, "bonus" to FloatSerializer, "description" to StringSerializer,
        "discount" to FloatSerializer, "firstName" to StringSerializer, "lastName" to StringSerializer,
        "middleName" to StringSerializer, "phone" to StringSerializer, "type" to CardTypeSerializer
    )
) {
    override fun values(obj: DcCard) = with(obj) {
        // Matches the field list above index by index, from number at 0 to type at 8.
        listOf(number, bonus, description, discount, firstName, lastName, middleName, phone, type)
    }

    /**
     * values[0] and values[8] are cast to non-null String and CardType. The other entries may be
     * null.
     */
    override fun create(values: List<Any?>) = DcCard(
        values[0] as String, values[1] as Float?, values[2] as String?, values[3] as Float?, values[4] as String?,
        values[5] as String?, values[6] as String?, values[7] as String?, values[8] as CardType
    )
}
