/*
 * Bound read-only reference to one OrderBlocksState's receiverPhone, reporting its name, owning
 * class and JVM getter descriptor.
 */
package ru.syneren.eshop.orderCreation.blocks

import kotlin.jvm.internal.PropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class ReceiverPhonePropertyReference(receiver: OrderBlocksState): PropertyReference0(receiver) {
  public override val name: String get() = "receiverPhone"
  
  public override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(OrderBlocksState::class.java)
  
  public override fun getSignature(): String = "getReceiverPhone()Ljava/lang/String;"
  
  /**
   * The cast always succeeds because the constructor only accepts an OrderBlocksState receiver.
   */
  public override fun `get`(): Any? = (receiver as OrderBlocksState).receiverPhone
}
