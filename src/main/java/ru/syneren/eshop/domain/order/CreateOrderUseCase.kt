/*
 * Turns a NewOrder into the server's order request, posts it, and maps the reply to
 * OrderWithRelations. The payment method and receiving type are translated into the API enums.
 * Each ordered product becomes one item line tagged with the same shopId. The receiving time is
 * sent as up to two properties. The recent order is saved and the cart is cleared only after the
 * post succeeds.
 */
package ru.syneren.eshop.domain.order

import app.model.OrderDeliveryType
import app.model.OrderItemModel
import app.model.PaymentType
import app.model.Property
import app.model.PropertyType
import app.model.SLOrderDelivery
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import network.api.client.generated.model.OrderResponse
import network.api.client.generated.request.PostOrders
import ru.syneren.eshop.di.cart.repository.ShoppingCartRepository
import ru.syneren.eshop.di.order.data.OrderRepository
import ru.syneren.eshop.domain.entity.DeliveryType
import ru.syneren.eshop.domain.entity.OrderFields
import ru.syneren.eshop.domain.entity.OrderWithRelations
import ru.syneren.eshop.domain.entity.PaymentMethodType
import ru.syneren.eshop.domain.entity.ShoppingCart
import ru.syneren.eshop.domain.entity.toEntity
import ru.syneren.summer.api.UseCase

/**
 * An order to make: the form as filled in, the products, how it is paid, and the shop it is picked
 * up from.
 */
class NewOrder(
    val fields: OrderFields,
    val products: List<ShoppingCart.Item>,
    val paymentMethod: PaymentMethodType,
    val shopId: String?
)

/**
 * Makes the order on the server; the order made becomes the recent one, and its products leave
 * the cart. The receiving time goes in the order's properties the way the order mapper reads them.
 */
class CreateOrderUseCase(
    private val postOrders: PostOrders,
    private val orders: OrderRepository,
    private val cart: ShoppingCartRepository
) : UseCase<OrderWithRelations, NewOrder> {
    override fun execute(params: NewOrder, scope: CoroutineScope): Deferred<OrderWithRelations> = scope.async {
        // The post runs in the async block's own scope. A failed request throws here, before
        // anything is saved or removed from the cart.
        val order = postOrders.execute(params.toRequest(), this).await().toEntity()
        orders.saveRecentOrder(order)
        // Only the ordered products are removed, each by catalog item id. Any other cart items
        // stay.
        params.products.forEach { cart.remove(it.catalogItem.id) }
        order
    }

    /**
     * pickupTime holds date_start and date_end as whole seconds. date_end falls back to the start
     * when endTime is null, e.g. a duration of 36000 seconds with no endTime gives 36000 for both.
     * A null receivingTime or formattedReceivingTime drops that property through listOfNotNull.
     */
    private fun NewOrder.toRequest() = OrderResponse(
        firstName = fields.userName,
        phone = fields.userPhone,
        email = fields.userEmail,
        paymentType = when (paymentMethod) {
            PaymentMethodType.CASH -> PaymentType.CASH
            PaymentMethodType.CARD -> PaymentType.CARDONDELIVERY
            // Online and platform payments both map to CARD, while PaymentMethodType.CARD maps to
            // CARDONDELIVERY.
            PaymentMethodType.ONLINE, PaymentMethodType.PLATFORM_PAY -> PaymentType.CARD
        },
        delivery = SLOrderDelivery(
            address = fields.receivingAddress,
            apartment = fields.apartment,
            city = fields.city?.name,
            comment = fields.comment,
            contactName = fields.receiverName,
            contactPhone = fields.receiverPhone,
            doorphone = fields.intercomNumber,
            floor = fields.floor,
            staircase = fields.entrance,
            typ = when (fields.receivingType) {
                DeliveryType.COURIER_DELIVERY -> OrderDeliveryType.DELIVERY
                DeliveryType.PICKUP -> OrderDeliveryType.PICKUP
                // UNDEFINED is passed through to the request rather than rejected.
                DeliveryType.UNDEFINED -> OrderDeliveryType.UNDEFINED
            }
        ),
        items = products.map {
            // Quantity widens from Float to Double. Every line carries the order's shopId, which
            // may be null.
            OrderItemModel(catalogItemId = it.catalogItem.id, quantity = it.quantity.toDouble(), shopId = shopId)
        },
        properties = listOfNotNull(
            fields.receivingTime?.let { time ->
                property("pickupTime", JsonObject(mapOf(
                    "date_start" to JsonPrimitive(time.duration.seconds.toLong()),
                    "date_end" to JsonPrimitive((time.endTime ?: time.duration).seconds.toLong())
                )))
            },
            fields.formattedReceivingTime?.let { property("pickupTimeStr", JsonPrimitive(it)) }
        )
    )

    /**
     * The property name is used as both key and name, with type IPSTRING and the value wrapped in
     * a one-element list.
     */
    private fun property(name: String, value: kotlinx.serialization.json.JsonElement) =
        Property(key = name, name = name, type = PropertyType.IPSTRING, value = listOf(value))
}
