package app.model

import kotlinx.serialization.Serializable

/**
 * Unit of a catalog or order item; on the wire this is lowercase text, see MeasureSerializer.
 */
@Serializable(with = MeasureSerializer2::class)
enum class Measure {
    U, KG, GM, LIT, MLIT, SEC, DAY, HOUR
}

typealias Measure2 = Measure

typealias MeasureSerializer = MeasureSerializer2
