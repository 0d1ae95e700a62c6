package app.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ArrayListSerializer

/**
 * The services ordered with an order, sent as a list of service items.
 */
typealias OrderServices = List<OrderServiceItem>

object OrderServicesSerializer : KSerializer<OrderServices> by ArrayListSerializer(OrderServiceItemSerializer)
