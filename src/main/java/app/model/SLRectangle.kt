/*
 * Holds two required GeoPoint corners, each encoded and decoded through LocationSerializer.
 */
package app.model

import kotlinx.serialization.Serializable

@Serializable
data class SLRectangle(
        @Serializable(with = LocationSerializer::class)
        val bottomRightPoint: GeoPoint,
        @Serializable(with = LocationSerializer::class)
        val topLeftPoint: GeoPoint
)
