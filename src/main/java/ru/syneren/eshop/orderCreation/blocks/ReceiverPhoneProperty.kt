/*
 * Exposes the receiverPhone property of one OrderBlocksState as a receiver-bound property
 * reference, giving reflection its name, owning class and getter descriptor.
 */
package ru.syneren.eshop.orderCreation.blocks

import kotlin.jvm.internal.PropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

// Bound reference to OrderBlocksState.receiverPhone
private class ReceiverPhoneProperty(receiver: ru.syneren.eshop.orderCreation.blocks.OrderBlocksState?) : PropertyReference0(receiver) {

  /**
   * Only a non-null OrderBlocksState receiver passes this cast, and any other value throws.
   */
  override fun get(): Any? {
    return (this.receiver as ru.syneren.eshop.orderCreation.blocks.OrderBlocksState).receiverPhone
  }

  override fun getOwner(): KDeclarationContainer {
    return Reflection.getOrCreateKotlinClass(ru.syneren.eshop.orderCreation.blocks.OrderBlocksState::class.java)
  }

  override val name: String
    get() = "receiverPhone"

  /**
   * The descriptor shows a getter with no arguments and a String result.
   */
  override fun getSignature(): String {
    return "getReceiverPhone()Ljava/lang/String;"
  }
}
