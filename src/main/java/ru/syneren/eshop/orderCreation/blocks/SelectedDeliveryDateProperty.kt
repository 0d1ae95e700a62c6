/*
 * Exposes the selectedDeliveryDate property of one OrderBlocksState as a receiver-bound property
 * reference, reporting its name, owning class and getter descriptor for reflection.
 */
package ru.syneren.eshop.orderCreation.blocks

import kotlin.jvm.internal.PropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

// Bound reference to OrderBlocksState.selectedDeliveryDate
private class SelectedDeliveryDateProperty(receiver: ru.syneren.eshop.orderCreation.blocks.OrderBlocksState?) : PropertyReference0(receiver) {

  /**
   * Requires a non-null OrderBlocksState receiver, since the cast fails otherwise.
   */
  override fun get(): Any? {
    return (this.receiver as ru.syneren.eshop.orderCreation.blocks.OrderBlocksState).selectedDeliveryDate
  }

  override fun getOwner(): KDeclarationContainer {
    return Reflection.getOrCreateKotlinClass(ru.syneren.eshop.orderCreation.blocks.OrderBlocksState::class.java)
  }

  override val name: String
    get() = "selectedDeliveryDate"

  /**
   * The descriptor shows a getter with no arguments that returns ReceivingDate from the
   * orderReceivingTime package.
   */
  override fun getSignature(): String {
    return "getSelectedDeliveryDate()Lru/syneren/eshop/entity/shoppingCart/orderReceivingTime/ReceivingDate;"
  }
}
