/*
 * Fills a table in a static initializer that maps each DeliveryType's ordinal to a small positive
 * case number.
 */
package ru.syneren.eshop.ui.shoppingCart.orderCreation.views.delivery;

import ru.syneren.eshop.domain.entity.DeliveryType;

public abstract class DeliveryTypeSwitchMap {

    // Maps each delivery type's ordinal to its switch case index.
    public static final int[] deliveryTypeOrdinals = new int[DeliveryType.values().length];

    static {
        deliveryTypeOrdinals[DeliveryType.COURIER_DELIVERY.ordinal()] = 1;
        deliveryTypeOrdinals[DeliveryType.PICKUP.ordinal()] = 2;
        // The array's length follows DeliveryType.values(), so any constant left unassigned reads
        // as 0 rather than failing.
        deliveryTypeOrdinals[DeliveryType.UNDEFINED.ordinal()] = 3;
    }
}
