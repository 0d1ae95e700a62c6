/*
 * Wraps the receiverName property of one OrderBlocksState as a receiver-bound property reference,
 * reporting its name, declaring class and getter descriptor for reflection.
 */
package ru.syneren.eshop.orderCreation.blocks

import kotlin.jvm.internal.PropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

// Bound reference to OrderBlocksState.receiverName
private class ReceiverNameProperty(receiver: ru.syneren.eshop.orderCreation.blocks.OrderBlocksState?) : PropertyReference0(receiver) {

  /**
   * The cast requires a non-null OrderBlocksState receiver and fails for anything else.
   */
  override fun get(): Any? {
    return (this.receiver as ru.syneren.eshop.orderCreation.blocks.OrderBlocksState).receiverName
  }

  override fun getOwner(): KDeclarationContainer {
    return Reflection.getOrCreateKotlinClass(ru.syneren.eshop.orderCreation.blocks.OrderBlocksState::class.java)
  }

  override val name: String
    get() = "receiverName"

  /**
   * The descriptor shows a getter with no arguments and a String result.
   */
  override fun getSignature(): String {
    return "getReceiverName()Ljava/lang/String;"
  }
}
