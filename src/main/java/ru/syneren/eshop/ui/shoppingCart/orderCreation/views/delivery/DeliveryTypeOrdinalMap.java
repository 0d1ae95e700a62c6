/*
 * Builds, once at class load, a lookup table that turns a DeliveryType's ordinal into a fixed case
 * number from 1 to 3.
 */
package ru.syneren.eshop.ui.shoppingCart.orderCreation.views.delivery;

import ru.syneren.eshop.domain.entity.DeliveryType;

public abstract class DeliveryTypeOrdinalMap {

    // Maps each delivery type's ordinal to its switch case index.
    public static final int[] deliveryTypeOrdinals = new int[DeliveryType.values().length];

    static {
        deliveryTypeOrdinals[DeliveryType.COURIER_DELIVERY.ordinal()] = 1;
        deliveryTypeOrdinals[DeliveryType.PICKUP.ordinal()] = 2;
        // Any DeliveryType constant not set here keeps the array default 0, distinct from every
        // assigned number.
        deliveryTypeOrdinals[DeliveryType.UNDEFINED.ordinal()] = 3;
    }
}
