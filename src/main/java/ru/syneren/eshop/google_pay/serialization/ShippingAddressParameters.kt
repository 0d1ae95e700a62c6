package ru.syneren.eshop.google_pay.serialization

import kotlinx.serialization.Serializable

/**
 * Both fields default to null, so input may omit either one.
 */
@Serializable
internal data class ShippingAddressParameters(
    val allowedCountryCodes: String? = null,
    val phoneNumberRequired: Boolean? = null
)
