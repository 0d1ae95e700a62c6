package ru.syneren.eshop.orderCreation.blocks

/**
 * What the delivery and pickup condition blocks have in common.
 */
interface DeliveryConditionsInfo {
    val title: String
    val description: String
    val receivingByAnotherPerson: ReceivingByAnotherPersonInfo?
    val day: SimpleField
    val time: SimpleField

    /**
     * Who receives the order instead of the buyer, when the block offers that.
     */
    val receiver: ReceivingByAnotherPersonInfo?
        get() = receivingByAnotherPerson
}
