package app.model

import kotlinx.serialization.Serializable

/**
 * Unit of a catalog or order item; on the wire this is lowercase text, see MeasureSerializer.
 */
@Serializable(with = MeasureSerializer::class)
enum class Measure {
    U, KG, GM, LIT, MLIT, SEC, DAY, HOUR
}
