/*
 * Bound read-only reference to one OrderBlocksState's selectedPickupCity, reporting its name,
 * owning class and JVM getter descriptor.
 */
package ru.syneren.eshop.orderCreation.blocks

import kotlin.jvm.internal.PropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class SelectedPickupCityPropertyReference(receiver: OrderBlocksState): PropertyReference0(receiver) {
  public override val name: String get() = "selectedPickupCity"
  
  public override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(OrderBlocksState::class.java)
  
  /**
   * Descriptor of a no-argument getter returning the City type from ru.syneren.eshop.entity.shops.
   */
  public override fun getSignature(): String = "getSelectedPickupCity()Lru/syneren/eshop/entity/shops/City;"
  
  /**
   * Returns null while selectedPickupCity is unset.
   */
  public override fun `get`(): Any? = (receiver as OrderBlocksState).selectedPickupCity
}
