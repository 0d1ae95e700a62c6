/*
 * Readiness request: the accepted card methods, an optional existing-method flag that defaults to
 * null, and the API major and minor version.
 */
package ru.syneren.eshop.google_pay.serialization

import kotlinx.serialization.Serializable

@Serializable
internal data class IsReadyToPayParams(
    val allowedPaymentMethods: List<CardPaymentMethod>,
    val existingPaymentMethodRequired: Boolean? = null,
    val apiVersion: Int,
    val apiVersionMinor: Int
)
