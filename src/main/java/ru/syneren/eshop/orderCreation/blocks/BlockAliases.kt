/*
 * Gives order-creation blocks second names that refer to the same types.
 */
package ru.syneren.eshop.orderCreation.blocks

typealias UserContactsBlock = Contacts

typealias CommentBlock = AdditionalInfo

typealias AddressDetailsBlock = CourierDeliveryBlock

typealias ReceiverBlock = DeliveryConditionsInfo
