/*
 * Models a card payment method for kotlinx.serialization: its type, the auth methods and card
 * networks it accepts, and an optional tokenization spec naming a gateway and merchant id. Type
 * aliases expose the nested classes under shorter names.
 */
package ru.syneren.eshop.google_pay.serialization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
internal data class CardPaymentMethod(
    val type: CardPaymentMethodType,
    val parameters: Params,
    val tokenizationSpecification: TokenizationSpecification? = null
) {
    @Serializable
    data class Params(
        val allowedAuthMethods: List<AuthMethod>,
        val allowedCardNetworks: List<CardNetwork>
    )

    @Serializable
    data class TokenizationSpecification(
        val type: TokenizationType,
        val parameters: Params
    ) {
        @Serializable
        data class Params(
            val gateway: String,
            val gatewayMerchantId: String
        )

        companion object {
            /**
             * Lookups through the companion get TokenizationSpecificationSerializer, not a plain
             * generated serializer.
             */
            fun serializer(): KSerializer<TokenizationSpecification> = TokenizationSpecificationSerializer
        }
    }
}

internal typealias CardPaymentMethodParams = CardPaymentMethod.Params

internal typealias TokenizationSpecification = CardPaymentMethod.TokenizationSpecification
