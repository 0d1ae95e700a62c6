package ru.syneren.eshop

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * apiKey may be left out of the input; the default then applies.
 */
@Serializable(with = GoogleMapsSerializer::class)
@SerialName("ru.syneren.eshop.Configuration.Services.GoogleMaps")
data class GoogleMaps(val apiKey: String = "")
