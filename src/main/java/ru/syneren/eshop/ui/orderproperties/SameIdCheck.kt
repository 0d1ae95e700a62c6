/*
 * Treats two receiving fields as the same entry whenever their types are equal.
 */
package ru.syneren.eshop.ui.orderproperties

import ru.syneren.eshop.orderCreation.blocks.ReceivingField

internal object SameIdCheck {

    fun areSameId(
        firstItem: ReceivingField,
        secondItem: ReceivingField
    ): Boolean = firstItem.type == secondItem.type
}
