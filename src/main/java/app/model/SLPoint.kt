/*
 * Holds a latitude and longitude as Float values, declared serializable for kotlinx.serialization.
 */
package app.model

import kotlinx.serialization.Serializable

@Serializable data class SLPoint(val lat: Float, val lon: Float)
