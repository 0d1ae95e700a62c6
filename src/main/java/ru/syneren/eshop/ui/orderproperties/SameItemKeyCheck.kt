/*
 * Treats two order properties as the same item when their values share an id.
 */
package ru.syneren.eshop.ui.orderproperties

import ru.syneren.eshop.domain.entity.OrderProperty

internal object SameItemKeyCheck {

    fun areSameItem(
        firstItem: OrderProperty,
        secondItem: OrderProperty
    ): Boolean = firstItem.value.id == secondItem.value.id
}
