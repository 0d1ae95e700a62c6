/*
 * Exposes the intercomNumber property of one OrderBlocksState as a receiver-bound property
 * reference, reporting its name, owning class and getter descriptor for reflection.
 */
package ru.syneren.eshop.orderCreation.blocks

import kotlin.jvm.internal.PropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

// Bound reference to OrderBlocksState.intercomNumber
internal class IntercomNumberProperty(receiver: ru.syneren.eshop.orderCreation.blocks.OrderBlocksState?) : PropertyReference0(receiver) {

  /**
   * Requires a non-null OrderBlocksState receiver, because any other receiver fails the cast.
   */
  override fun get(): Any? {
    return (this.receiver as ru.syneren.eshop.orderCreation.blocks.OrderBlocksState).intercomNumber
  }

  override fun getOwner(): KDeclarationContainer {
    return Reflection.getOrCreateKotlinClass(ru.syneren.eshop.orderCreation.blocks.OrderBlocksState::class.java)
  }

  override val name: String
    get() = "intercomNumber"

  /**
   * The JVM descriptor shows a getter with no arguments and a String result.
   */
  override fun getSignature(): String {
    return "getIntercomNumber()Ljava/lang/String;"
  }
}
