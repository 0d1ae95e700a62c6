@file:Suppress("FunctionName", "UNCHECKED_CAST")

package ru.syneren.eshop.ui.orderCreation.courierDelivery

import kotlin.reflect.KProperty0
import ru.syneren.eshop.orderCreation.blocks.ApartmentReference
import ru.syneren.eshop.orderCreation.blocks.DeliveryAddressRef
import ru.syneren.eshop.orderCreation.blocks.EntranceReference
import ru.syneren.eshop.orderCreation.blocks.FloorReference
import ru.syneren.eshop.orderCreation.blocks.OrderBlocksState
import ru.syneren.eshop.orderCreation.blocks.SelectedDeliveryCityRef

/*
 * The courier address holder's names for the references to its fields of one state. The
 * references are typed by their getters' descriptors, so the text fields are read as Strings.
 */
internal typealias CityValidityProperty = SelectedDeliveryCityRef

internal fun DeliveryAddressProperty(state: OrderBlocksState) = DeliveryAddressRef(state) as KProperty0<String>

internal fun ApartmentProperty(state: OrderBlocksState) = ApartmentReference(state) as KProperty0<String>

internal fun IntercomNumberProperty(state: OrderBlocksState) =
    ru.syneren.eshop.orderCreation.blocks.IntercomNumberProperty(state) as KProperty0<String>

internal fun EntranceProperty(state: OrderBlocksState) = EntranceReference(state) as KProperty0<String>

internal fun FloorProperty(state: OrderBlocksState) = FloorReference(state) as KProperty0<String>
