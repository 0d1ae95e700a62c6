package ru.syneren.eshop.domain.entity

import ru.syneren.eshop.orderCreation.blocks.OrderBlocksState

/**
 * The order as the form has it filled in: each value the way [OrderBlocksState] gives it for the
 * chosen way of receiving; blank contacts and comment are left out.
 */
fun OrderFields.Companion.from(state: OrderBlocksState, formatTime: (ReceivingTime) -> String) = OrderFields(
    receivingType = state.receivingType,
    userName = state.userName.takeIf { it.isNotBlank() },
    userPhone = state.userPhone.takeIf { it.isNotBlank() },
    userEmail = state.userEmail.takeIf { it.isNotBlank() },
    receiverName = state.getReceiverNameIfRequired(),
    receiverPhone = state.getReceiverPhoneIfRequired(),
    receiverEmail = state.getReceiverEmailIfRequired(),
    comment = state.comment.takeIf { it.isNotBlank() },
    city = state.getSelectedCity(),
    receivingAddress = state.getSelectedAddress(),
    receivingTime = state.getSelectedTime(),
    formattedReceivingTime = state.formatSelectedTime(formatTime),
    apartment = state.getDeliveryApartment(),
    intercomNumber = state.getDeliveryIntercom(),
    floor = state.getDeliveryFloor(),
    entrance = state.getDeliveryEntrance(),
    isReceivingByAnotherPerson = state.isReceivingByAnotherPerson()
)
