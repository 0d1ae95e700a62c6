/*
 * Part of the stand-in for the shop's HTTP server (the real one can't be had here): orders and
 * their payment. An order is priced from the catalog; a card payment is registered for a page
 * on this server, where it is paid or declined.
 */
package stubs.server

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

class Orders(items: List<JsonObject>, private val links: Links, private val log: (String) -> Unit) {
    private class Payment(val orderId: String, val returnUrl: String?, val failUrl: String?)

    private val catalog = items.associateBy { it.string("id")!! }
    private val orders = LinkedHashMap<String, JsonObject>()
    private val payments = HashMap<String, Payment>()
    private var next = 1

    /**
     * POST orders: the order (SLOrderWithRelations) with its items priced from the catalog, an id,
     * a number, status "create" and an unpaid payment of the total.
     */
    fun create(body: JsonObject): Answer {
        if (body.string("phone") == null) throw ApiError(400, "phone is required")
        val lines = body.getArrayOrNull("items")?.map { it as JsonObject }?.takeIf { it.isNotEmpty() }
            ?: throw ApiError(400, "an order needs items")
        val n = next++
        val id = "order-$n"
        val orderItems = lines.mapIndexed { index, line ->
            val itemId = line.string("catalogItemId") ?: throw ApiError(400, "catalogItemId is required")
            val item = catalog[itemId] ?: throw ApiError(400, "no catalog item $itemId")
            val quantity = line.number("quantity") ?: 0.0
            if (quantity <= 0) throw ApiError(400, "quantity of $itemId must be positive")
            val price = item.number("price")!!
            JsonObject(listOfNotNull(
                "id" to JsonPrimitive("$id-${index + 1}"),
                "catalogItemId" to JsonPrimitive(itemId),
                "name" to item["name"]!!,
                "image" to JsonPrimitive(links.url(item.string("image")!!)),
                "measure" to item["measure"]!!,
                "unit" to item["unit"]!!,
                "price" to JsonPrimitive(price),
                "quantity" to JsonPrimitive(quantity),
                line["shopId"]?.let { "shopId" to it }
            ).toMap())
        }
        val total = orderItems.sumOf { it.number("price")!! * it.number("quantity")!! }
        val now = System.currentTimeMillis() / 1000
        val order = JsonObject(body.content + mapOf(
            "id" to JsonPrimitive(id),
            "number" to JsonPrimitive((100000 + n).toString()),
            "status" to JsonPrimitive("create"),
            "createdAt" to JsonPrimitive(now),
            "updatedAt" to JsonPrimitive(now),
            "items" to JsonArray(orderItems),
            "payment" to JsonObject(mapOf(
                "id" to JsonPrimitive("$id-payment"),
                "amount" to JsonPrimitive(Math.round(total)),
                "status" to JsonPrimitive("none"),
                "isSuccessful" to JsonPrimitive(false)
            ))
        ))
        orders[id] = order
        log("order $id created, total ${Math.round(total)}")
        return Answer.json(order)
    }

    /** GET orders/{id}: the order as it stands. */
    fun get(id: String): Answer = Answer.json(find(id))

    /** POST pay/register/sberbank {orderId, returnUrl?, failUrl?}: {formUrl, paymentId}. */
    fun registerPayment(body: JsonObject): Answer {
        val orderId = body.string("orderId") ?: throw ApiError(400, "orderId is required")
        unpaid(orderId)
        val paymentId = "payment-${next++}"
        payments[paymentId] = Payment(orderId, body.string("returnUrl"), body.string("failUrl"))
        update(orderId, "await", "none", false)
        return Answer.json(JsonObject(mapOf(
            "formUrl" to JsonPrimitive(links.url("/pay/form/$paymentId")),
            "paymentId" to JsonPrimitive(paymentId)
        )))
    }

    /** GET pay/form/{paymentId}: the payment page, with buttons to pay and to decline. */
    fun paymentPage(paymentId: String): Answer {
        val payment = payments[paymentId] ?: throw ApiError(404, "no payment $paymentId")
        val order = find(payment.orderId)
        val amount = order.getObject("payment").string("amount")
        return Answer.text("""
            |<html><body><h1>Order ${order.string("number")}</h1><p>Amount: $amount</p>
            |<form method="post" action="/pay/form/$paymentId?result=success"><button>Pay</button></form>
            |<form method="post" action="/pay/form/$paymentId?result=fail"><button>Decline</button></form>
            |</body></html>""".trimMargin(), "text/html")
    }

    /** POST pay/form/{paymentId}?result=success|fail: pays or declines, then returns to the app's URL. */
    fun pay(paymentId: String, result: String?): Answer {
        val payment = payments.remove(paymentId) ?: throw ApiError(404, "no payment $paymentId")
        val success = result == "success"
        if (success) update(payment.orderId, "pay", "deposited", true) else update(payment.orderId, "create", "declinedByTimeout", false)
        log("payment $paymentId of ${payment.orderId}: ${if (success) "paid" else "declined"}")
        val back = if (success) payment.returnUrl else payment.failUrl
        return back?.let { Answer.redirect(it) } ?: Answer.text("<html><body>${if (success) "Paid" else "Declined"}</body></html>", "text/html")
    }

    /** POST pay/register/googlepay {merchant, orderId, paymentToken, returnUrl}: SLPaymentResponse. */
    fun googlePay(body: JsonObject): Answer {
        val orderId = body.string("orderId") ?: throw ApiError(400, "orderId is required")
        if (body.string("paymentToken").isNullOrEmpty()) throw ApiError(400, "paymentToken is required")
        unpaid(orderId)
        update(orderId, "pay", "deposited", true)
        return Answer.json(JsonObject(mapOf("orderId" to JsonPrimitive(orderId), "success" to JsonPrimitive(true))))
    }

    private fun find(id: String) = orders[id] ?: throw ApiError(404, "no order $id")

    private fun unpaid(id: String) {
        if (find(id).getObject("payment")["isSuccessful"]?.text() == "true") throw ApiError(400, "order $id is paid")
    }

    private fun update(id: String, status: String, paymentStatus: String, paid: Boolean) {
        val order = find(id)
        val payment = JsonObject(order.getObject("payment").content + mapOf<String, JsonElement>(
            "status" to JsonPrimitive(paymentStatus),
            "isSuccessful" to JsonPrimitive(paid)
        ))
        orders[id] = JsonObject(order.content + mapOf(
            "status" to JsonPrimitive(status),
            "updatedAt" to JsonPrimitive(System.currentTimeMillis() / 1000),
            "payment" to payment
        ))
    }
}
