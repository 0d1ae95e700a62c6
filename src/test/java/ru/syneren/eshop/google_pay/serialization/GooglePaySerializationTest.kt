/*
 * Checks the JSON of the payment request data and the order-creation configuration: exact field
 * names and nesting, which fields may be left out and take defaults, and which are required. The
 * shared Json leaves defaults out of its output, so the expected payment text holds only set
 * values. A second Json that writes defaults checks that a set emailRequired survives a round
 * trip.
 */
package ru.syneren.eshop.google_pay.serialization

import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonConfiguration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import ru.syneren.eshop.OrderCreation
import ru.syneren.eshop.OrderCreationSerializer
import ru.syneren.eshop.domain.entity.DeliveryType
import ru.syneren.eshop.domain.entity.PaymentMethodType
import ru.syneren.eshop.orderCreation.blocks.OrderCreationConfiguration
import ru.syneren.eshop.orderCreation.blocks.ReceivingField

class GooglePaySerializationTest {

    private val json = Json(JsonConfiguration.Stable.copy(encodeDefaults = false))

    /**
     * Any other throwable is rethrown unchanged, so an unexpected failure reports its own stack.
     */
    private inline fun <reified E : Throwable> assertThrows(block: () -> Unit) {
        try {
            block()
        } catch (e: Throwable) {
            if (e is E) return
            throw e
        }
        throw AssertionError("expected ${E::class.simpleName}")
    }

    @Test
    fun paymentDataParams() {
        val cardMethod = CardPaymentMethod(
            CardPaymentMethodType.CARD,
            CardPaymentMethod.Params(
                listOf(AuthMethod.PAN_ONLY, AuthMethod.CRYPTOGRAM_3DS),
                listOf(CardNetwork.MASTERCARD, CardNetwork.VISA)
            ),
            CardPaymentMethod.TokenizationSpecification(
                TokenizationType.PAYMENT_GATEWAY,
                CardPaymentMethod.TokenizationSpecification.Params("sberbank", "shop-merchant")
            )
        )
        val params = PaymentDataParams(
            merchantInfo = MerchantInfo(merchantName = "Shop"),
            allowedPaymentMethods = listOf(cardMethod),
            transactionInfo = TransactionInfo("RUB", TotalPriceStatus.FINAL, "1490.00"),
            apiVersion = 2,
            apiVersionMinor = 0
        )
        val expected = """{"merchantInfo":{"merchantName":"Shop"},"allowedPaymentMethods":[{"type":"CARD",""" +
            """"parameters":{"allowedAuthMethods":["PAN_ONLY","CRYPTOGRAM_3DS"],"allowedCardNetworks":["MASTERCARD","VISA"]},""" +
            """"tokenizationSpecification":{"type":"PAYMENT_GATEWAY","parameters":{"gateway":"sberbank",""" +
            """"gatewayMerchantId":"shop-merchant"}}}],"transactionInfo":{"currencyCode":"RUB","totalPriceStatus":"FINAL",""" +
            """"totalPrice":"1490.00"},"apiVersion":2,"apiVersionMinor":0}"""
        // The text must match exactly, so this string fixes the serializer's field names, nesting
        // and order.
        assertEquals(expected, json.stringify(PaymentDataParamsSerializer, params))
        assertEquals(params, json.parse(PaymentDataParamsSerializer, expected))

        val stable = Json(JsonConfiguration.Stable)
        // emailRequired is absent from the expected text, so it has a default. Here it is set and
        // written by a Json that encodes defaults, then read back equal.
        val withDefaults = stable.stringify(PaymentDataParamsSerializer, params.copy(emailRequired = true))
        assertEquals(params.copy(emailRequired = true), stable.parse(PaymentDataParamsSerializer, withDefaults))

        val noTokenization = json.parse(
            CardPaymentMethodSerializer,
            """{"type":"CARD","parameters":{"allowedAuthMethods":[],"allowedCardNetworks":["VISA"]}}"""
        )
        // tokenizationSpecification is optional and parses to null when absent.
        assertNull(noTokenization.tokenizationSpecification)
        assertThrows<MissingFieldException> {
            // Dropping apiVersion fails, so it has no default.
            json.parse(PaymentDataParamsSerializer, expected.replace(""","apiVersion":2""", ""))
        }
    }

    @Test
    fun orderCreationConfiguration() {
        val config = json.parse(
            OrderCreationConfiguration.serializer(),
            """{"paymentTypes":{"PICKUP":["CASH","CARD"]},"orderPhoneNumber":"+74950000000","blocks":{""" +
                """"receivingTypes":{"title":"Receiving","fields":[{"type":"PICKUP","title":"Pickup"}]},""" +
                """"pickupPrompt":{"text":"Pay on pickup","weight":3},"cashback":{"cashBackPercent":5}}}"""
        )
        assertEquals(mapOf(DeliveryType.PICKUP to listOf(PaymentMethodType.CASH, PaymentMethodType.CARD)), config.paymentTypes)
        assertEquals(listOf(ReceivingField(DeliveryType.PICKUP, "Pickup")), config.blocks.receivingTypes.fields)
        // An absent description and an absent cashback text default to empty strings, while absent
        // blocks such as contacts are null.
        assertEquals("", config.blocks.receivingTypes.description)
        assertEquals(3, config.blocks.pickupPrompt?.weight)
        assertEquals("", config.blocks.cashback?.text)
        assertEquals(5, config.blocks.cashback?.cashBackPercent)
        assertNull(config.blocks.contacts)
        assertEquals(config, json.parse(OrderCreationConfiguration.serializer(), json.stringify(OrderCreationConfiguration.serializer(), config)))
        // An empty object equals the no-argument configuration, so every top-level key has a
        // default.
        assertEquals(OrderCreationConfiguration(), json.parse(OrderCreationConfiguration.serializer(), "{}"))
        assertThrows<MissingFieldException> {
            // A cashback block without cashBackPercent fails, so that key is required once the
            // block is present.
            json.parse(OrderCreationConfiguration.serializer(), """{"blocks":{"cashback":{"text":"5%"}}}""")
        }

        val orderCreation = json.parse(
            OrderCreationSerializer,
            """{"availableReceivingTypes":["PICKUP"],"courierDelivery":{"paymentTypes":["CARD"]},"pickup":{"promtText":"Hi"}}"""
        )
        assertEquals(listOf(PaymentMethodType.CARD), orderCreation.courierDelivery.paymentTypes)
        // Pickup is given only promtText, so its payment types fall back to CASH, and so do those
        // of the absent default block.
        assertEquals(listOf(PaymentMethodType.CASH), orderCreation.pickup.paymentTypes)
        assertEquals(listOf(PaymentMethodType.CASH), orderCreation.default.paymentTypes)
        // The value is written with OrderCreationSerializer and read with
        // OrderCreation.serializer(), and comes back equal, so the two agree on the format.
        assertEquals(orderCreation, json.parse(OrderCreation.serializer(), json.stringify(OrderCreationSerializer, orderCreation)))
        assertThrows<MissingFieldException> {
            // This object lacks availableReceivingTypes and gives courierDelivery no fields, and
            // parsing it fails with a missing field.
            json.parse(OrderCreationSerializer, """{"courierDelivery":{}}""")
        }
    }
}
