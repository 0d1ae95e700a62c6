/*
 * Provides MeasureSerializer as the serializer for Measure through a serializer() function.
 */
package app.model

import kotlinx.serialization.KSerializer

object MeasureCompanion {
    fun serializer(): KSerializer<Measure> = MeasureSerializer
}
