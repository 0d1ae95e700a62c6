/*
 * Checks the JSON form of order-related entities with a stable Json. It covers ReceivingTime's
 * millisecond spans and the receiving-time configuration with its defaults and required fields. It
 * also turns an order response into OrderWithRelations and round-trips it. The local assertFails
 * helper passes only when the block throws the named type.
 */
package ru.syneren.eshop.domain.entity

import app.model.Measure
import app.model.OrderDelivery
import app.model.OrderDeliveryType
import app.model.OrderItemModel
import app.model.OrderPayment
import app.model.OrderStatus
import app.model.TransactionStatus
import app.model.PaymentType
import app.model.Property
import com.soywiz.klock.days
import com.soywiz.klock.hours
import com.soywiz.klock.minutes
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonConfiguration
import kotlinx.serialization.list
import network.api.client.generated.model.OrderResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.syneren.eshop.catalog.ReceivingTimeSerializer
import ru.syneren.eshop.entity.shoppingCart.orderReceivingTime.Receiving
import ru.syneren.eshop.entity.shoppingCart.orderReceivingTime.ReceivingSerializer

class EntitySerializationTest {
    private val json = Json(JsonConfiguration.Stable)

    /**
     * Any other throwable fails with a message naming what was thrown. Returning from the catch
     * skips the final error, which fires only when nothing was thrown.
     */
    private inline fun <reified E : Throwable> assertFails(block: () -> Unit) {
        try {
            block()
        } catch (e: Throwable) {
            assertTrue("expected ${E::class.simpleName}, got $e", e is E)
            return
        }
        throw AssertionError("expected ${E::class.simpleName}")
    }

    @Test
    fun receivingTimes() {
        val time = ReceivingTime(daySpan = 2.days, startSpan = 10.hours, endSpan = 12.hours + 30.minutes)
        val text = json.stringify(ReceivingTimeSerializer, time)
        // Spans are written as milliseconds in doubles: 10 h = 36,000,000 (3.6E7), 12 h 30 min =
        // 45,000,000 (4.5E7) and 2 days = 172,800,000 (1.728E8).
        assertEquals("""{"startSpan":3.6E7,"endSpan":4.5E7,"daySpan":1.728E8}""", text)
        assertEquals(time, json.parse(ReceivingTimeSerializer, text))
        val open = ReceivingTime(daySpan = 1.days, startSpan = 9.hours, endSpan = null)
        assertEquals(open, json.parse(ReceivingTimeSerializer, json.stringify(ReceivingTimeSerializer, open)))
        // A null endSpan is accepted, as the open time above shows, but leaving out daySpan ends
        // in a NullPointerException, not a missing-field error.
        assertFails<NullPointerException> { json.parse(ReceivingTimeSerializer, """{"startSpan":3.6E7,"endSpan":null}""") }

        val config = """
            {"customStrings":[{"value":"Call me to agree the time","weight":2}],
             "exactDates":[{"startDate":1700000000,"times":[{"start":36000,"end":43200}]}],
             "constantDays":[{"daysOfWeek":["mo","we"],"maxInterval":7,"times":[{"start":36000}]}]}
        """
        val receiving = json.parse(ReceivingSerializer, config)
        assertEquals("Call me to agree the time", receiving.customStrings.single().value)
        assertEquals(2, receiving.customStrings.single().weight)
        val exactDate = receiving.exactDates.single()
        assertEquals(1700000000L, exactDate.startDate)
        assertNull(exactDate.endDate)
        // Config times are in seconds: a start of 36000 s is 10 h and an end of 43200 s is 12 h.
        // The times key fills timeSlots.
        assertEquals(10.hours, exactDate.timeSlots.single().startSpan)
        assertEquals(12.hours, exactDate.timeSlots.single().endSpan)
        val constantDay = receiving.constantDays.single()
        assertEquals(listOf("mo", "we"), constantDay.daysOfWeek)
        // minInterval is absent and defaults to 0, while maxInterval is taken from the config.
        assertEquals(0, constantDay.minInterval)
        assertEquals(7, constantDay.maxInterval)
        assertNull(constantDay.timeSlots.single().endSpan)
        assertNull(receiving.shopsWorkTime)

        val again = json.parse(Receiving.serializer(), json.stringify(Receiving.serializer(), receiving))
        assertEquals(receiving.customStrings, again.customStrings)
        assertEquals(receiving.exactDates, again.exactDates)
        assertEquals(receiving.constantDays, again.constantDays)
        // An empty object parses, with constantDays empty.
        assertTrue(json.parse(ReceivingSerializer, "{}").constantDays.isEmpty())
        assertFails<MissingFieldException> {
            // A constant day without maxInterval fails, so that field is required while
            // minInterval is not.
            json.parse(ReceivingSerializer, """{"constantDays":[{"daysOfWeek":["mo"],"times":[]}]}""")
        }
    }

    @Test
    fun orderWithRelations() {
        val properties = json.parse(Property.serializer().list, """
            [{"key":"pickupTime","name":"pickupTime","type":"IPSTRING","value":[{"date_start":1700000000,"date_end":1700003600}]},
             {"key":"pickupTimeStr","name":"pickupTimeStr","type":"IPSTRING","value":["15 November, 10:00-11:00"]},
             {"key":"cashPaymentType","name":"cashPaymentType","type":"IPSTRING","value":["cardUponReceipt"]}]
        """)
        val response = OrderResponse(
            createdAt = 1700000000, id = "o1", number = "A-17", paymentType = PaymentType.CASH,
            status = OrderStatus.CONFIRMED, delivery = OrderDelivery(city = "Moscow", typ = OrderDeliveryType.PICKUP),
            payment = OrderPayment(amount = 5000, id = "p1", isSuccessful = true, status = TransactionStatus.APPROVED),
            items = listOf(OrderItemModel(catalogItemId = "c1", id = "i1", measure = Measure.GM, price = 200.0, quantity = 250.0, unit = 1000.0)),
            properties = properties
        )
        val order = response.toEntity()
        // Seconds from the response become milliseconds, so 1700000000 × 1000 = 1700000000000, and
        // the pickup window's start and end are converted the same way.
        assertEquals(1700000000000L, order.createdAt)
        assertEquals(1700000000000L to 1700003600000L, order.pickupTimeStart to order.pickupTimeEnd)
        assertEquals("15 November, 10:00-11:00", order.receivingDate)
        // The cashPaymentType value cardUponReceipt gives CARD, even though the response's
        // paymentType is CASH.
        assertEquals(PaymentMethodType.CARD, order.paymentMethodType)
        assertEquals(50f, order.totalAmount)

        val text = json.stringify(OrderWithRelationsSerializer, order)
        val decoded = json.parse(OrderWithRelationsSerializer, text)
        // Items are set aside here because the decoded item is checked field by field below, where
        // its numbers come back as floats and oldPrice as null.
        assertEquals(order.copy(items = emptyList()), decoded.copy(items = emptyList()))
        val item = decoded.items.single()
        assertEquals(listOf("c1", "i1", Measure.GM, 200f, 250f, 1000f, null),
            listOf(item.catalogItemId, item.id, item.measure, item.price, item.quantity, item.unit, item.oldPrice))
        // Taking receivingDate out of the written text makes parsing fail, so that field is
        // required.
        val withoutDate = text.replace(""","receivingDate":"15 November, 10:00-11:00"""", "")
        assertFails<MissingFieldException> { json.parse(OrderWithRelationsSerializer, withoutDate) }
    }
}
