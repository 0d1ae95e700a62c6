package app.model

import kotlinx.serialization.KSerializer

object SLPointSerializers {
    /**
     * Hands out MeasureSerializer as the serializer for Measure.
     */
    fun serializer(): KSerializer<Measure> = MeasureSerializer
}
