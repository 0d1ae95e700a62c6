/*
 * Exposes the receiverEmail property of one OrderBlocksState as a receiver-bound property
 * reference, giving reflection its name, owning class and getter descriptor.
 */
package ru.syneren.eshop.orderCreation.blocks

import kotlin.jvm.internal.PropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

// Bound reference to OrderBlocksState.receiverEmail
private class ReceiverEmailProperty(receiver: ru.syneren.eshop.orderCreation.blocks.OrderBlocksState?) : PropertyReference0(receiver) {

  /**
   * The receiver must be a non-null OrderBlocksState, or the cast throws.
   */
  override fun get(): Any? {
    return (this.receiver as ru.syneren.eshop.orderCreation.blocks.OrderBlocksState).receiverEmail
  }

  override fun getOwner(): KDeclarationContainer {
    return Reflection.getOrCreateKotlinClass(ru.syneren.eshop.orderCreation.blocks.OrderBlocksState::class.java)
  }

  override val name: String
    get() = "receiverEmail"

  /**
   * The descriptor shows a getter with no arguments and a String result.
   */
  override fun getSignature(): String {
    return "getReceiverEmail()Ljava/lang/String;"
  }
}
