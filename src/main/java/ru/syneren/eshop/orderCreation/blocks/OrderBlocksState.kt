/*
 * Holds the order form's input for both courier delivery and pickup, and decides which fields fail
 * validation and which form blocks hold them. Each field is paired with a condition lambda.
 * isFieldActive decides whether a field is checked at all, from the allowed names, the
 * full-validation flag, the required names and whether the field has a value. The getters pick the
 * courier or pickup variant from receivingType, and the with-methods return changed copies.
 * Because every instance builds its own condition maps over its own values, each copy validates
 * its own state.
 */
package ru.syneren.eshop.orderCreation.blocks

import kotlin.reflect.KProperty
import kotlin.reflect.KProperty0
import ru.syneren.eshop.domain.city.City
import ru.syneren.eshop.domain.entity.DeliveryType
import ru.syneren.eshop.domain.entity.ReceivingTime
import ru.syneren.eshop.domain.entity.ShopWithRelations
import ru.syneren.eshop.entity.shoppingCart.orderReceivingTime.Day
import ru.syneren.eshop.domain.entity.orderReceivingTime.ReceivingCustomString
import ru.syneren.eshop.entity.shoppingCart.orderReceivingTime.ReceivingTimeBase

/**
 * An empty optional field stays unchecked until it becomes required or gets a value, so filling in
 * a field is what brings its condition into play.
 */
data class OrderBlocksState(
    val receivingType: DeliveryType,
    val userName: String,
    val userPhone: String,
    val userEmail: String,
    val receiverName: String,
    val receiverPhone: String,
    val receiverEmail: String,
    val comment: String,
    val selectedPickupCity: City?,
    val selectedDeliveryCity: City?,
    val deliveryAddress: String,
    val apartment: String,
    val intercomNumber: String,
    val entrance: String,
    val floor: String,
    val selectedDeliveryDate: ReceivingTimeBase?,
    val selectedDeliveryTime: ReceivingTime?,
    val isDeliveryReceivingByAnotherPerson: Boolean,
    val selectedPickupShop: ShopWithRelations?,
    val selectedPickupDate: ReceivingTimeBase?,
    val selectedPickupTime: ReceivingTime?,
    val isPickupReceivingByAnotherPerson: Boolean,
    val requiredFieldNames: List<String>,
    val cashBack: Float?,
    val validationAllowedFieldNames: Set<String> = emptySet(),
    val validFieldNames: List<String> = emptyList(),
    val wasFullValidated: Boolean = false
) {
    // Validation condition of every field, in the order the blocks are shown
    private val fieldConditions: Map<KProperty0<Any?>, () -> Boolean> = mapOf(
        this::userName to { true },

        this::userPhone to { userPhone.isNotBlank() },

        this::userEmail to { userEmail.matches(emailRegex) },

        this::receiverName to { receiverName.isNotBlank() },

        this::receiverPhone to { receiverPhone.isNotBlank() },

        this::receiverEmail to { receiverEmail.matches(emailRegex) },

        this::comment to { comment.isNotBlank() },

        this::selectedPickupCity to { selectedPickupCity != null },

        this::selectedDeliveryCity to { selectedDeliveryCity != null },

        this::deliveryAddress to { deliveryAddress.isNotBlank() },

        this::selectedDeliveryDate to { selectedDeliveryDate != null },

        this::selectedDeliveryTime to { selectedDeliveryTime != null },

        this::selectedPickupShop to { selectedPickupShop != null },

        this::selectedPickupDate to { selectedPickupDate != null },

        this::selectedPickupTime to { selectedPickupTime != null },

        this::receivingType to { receivingType != DeliveryType.UNDEFINED },

        this::intercomNumber to { intercomNumber.isNotBlank() },

        this::apartment to { apartment.isNotBlank() },

        this::entrance to { entrance.isNotBlank() },

        this::floor to { floor.isNotBlank() }
    )

    /**
     * Lookups here go by name, so isFieldValid also works for property references not bound to
     * this instance; getEnabledValue instead looks up the exact bound reference.
     */
    private val fieldConditionsByName: Map<String, () -> Boolean> =
        fieldConditions.entries.associate { it.key.name to it.value }


    /**
     * Yields the fields that are checked and failing, in map insertion order; userName's condition
     * is always true, so it never appears here.
     */
    private fun getVisibleFields(): List<KProperty0<Any?>> =
        fieldConditions
            .filter { (field, condition) -> isFieldActive(field) && condition().not() }
            .keys
            .toList()

    /**
     * Mirrors the public overload but reads the current receivingType.
     */
    private fun getSelectedDate(): ReceivingTimeBase? = when (receivingType) {
        DeliveryType.COURIER_DELIVERY -> selectedDeliveryDate
        DeliveryType.PICKUP -> selectedPickupDate
        DeliveryType.UNDEFINED -> null
    }

    fun isReceivingByAnotherPerson(): Boolean = when (receivingType) {
        DeliveryType.COURIER_DELIVERY -> isDeliveryReceivingByAnotherPerson
        DeliveryType.PICKUP -> isPickupReceivingByAnotherPerson
        DeliveryType.UNDEFINED -> false
    }

    /**
     * Whitespace-only addresses pass isNotEmpty here, unlike the isNotBlank check in
     * fieldConditions.
     */
    fun getSelectedAddress() = when (receivingType) {
        DeliveryType.COURIER_DELIVERY -> deliveryAddress.takeIf { it.isNotEmpty() }
        DeliveryType.PICKUP -> selectedPickupShop?.address
        DeliveryType.UNDEFINED -> null
    }

    fun getSelectedTime(): ReceivingTime? = when (receivingType) {
        DeliveryType.COURIER_DELIVERY -> selectedDeliveryTime
        DeliveryType.PICKUP -> selectedPickupTime
        DeliveryType.UNDEFINED -> null
    }

    /**
     * For courier delivery, a blank floor fails its condition, so getEnabledValue turns it into
     * null; pickup never sends address details.
     */
    fun getDeliveryFloor(): String? = when (receivingType) {
        DeliveryType.COURIER_DELIVERY -> getEnabledValue(this::floor)
        DeliveryType.PICKUP -> null
        DeliveryType.UNDEFINED -> null
    }

    fun getDeliveryEntrance(): String? = when (receivingType) {
        DeliveryType.COURIER_DELIVERY -> getEnabledValue(this::entrance)
        DeliveryType.PICKUP -> null
        DeliveryType.UNDEFINED -> null
    }

    fun getDeliveryIntercom(): String? = when (receivingType) {
        DeliveryType.COURIER_DELIVERY -> getEnabledValue(this::intercomNumber)
        DeliveryType.PICKUP -> null
        DeliveryType.UNDEFINED -> null
    }

    fun getDeliveryApartment(): String? = when (receivingType) {
        DeliveryType.COURIER_DELIVERY -> getEnabledValue(this::apartment)
        DeliveryType.PICKUP -> null
        DeliveryType.UNDEFINED -> null
    }

    /**
     * A receiver field is returned only when listed as required; the value still passes through
     * its own condition, so "a@b" yields null because the regex needs a dot after the at sign.
     */
    fun getReceiverEmailIfRequired(): String? = when {
        requiredFieldNames.contains("receiverEmail") -> getEnabledValue(this::receiverEmail)
        else -> null
    }

    fun getReceiverNameIfRequired(): String? = when {
        requiredFieldNames.contains("receiverName") -> getEnabledValue(this::receiverName)
        else -> null
    }

    fun getReceiverPhoneIfRequired(): String? = when {
        requiredFieldNames.contains("receiverPhone") -> getEnabledValue(this::receiverPhone)
        else -> null
    }

    /**
     * Stores the name of every field that is either unchecked or passing, so for example an empty
     * optional apartment counts as valid.
     */
    fun withVisibleFieldNames(): OrderBlocksState {
        return copy(
            validFieldNames = fieldConditions
                .filter { (field, condition) -> !isFieldActive(field) || condition() }
                .keys
                .map { it.name }
        )
    }

    /**
     * Pickup needs both a city and a shop, while courier delivery needs only a city; the address
     * is not checked here.
     */
    fun isReceivingTypeComplete(receivingType: DeliveryType) = when (receivingType) {
        DeliveryType.COURIER_DELIVERY -> selectedDeliveryCity != null
        DeliveryType.PICKUP -> selectedPickupCity != null && selectedPickupShop != null
        DeliveryType.UNDEFINED -> false
    }

    /**
     * Only a Day counts as a chosen date; any other ReceivingTimeBase value, or null, gives false.
     */
    fun isDateSelected(receivingType: DeliveryType) = when (receivingType) {
        DeliveryType.COURIER_DELIVERY -> selectedDeliveryDate is Day
        DeliveryType.PICKUP -> selectedPickupDate is Day
        DeliveryType.UNDEFINED -> false
    }

    /**
     * After this, the allowed-names gate in isFieldActive no longer applies to any field.
     */
    fun withFullValidation() = copy(wasFullValidated = true)

    fun getSelectedDate(receivingType: DeliveryType): ReceivingTimeBase? = when (receivingType) {
        DeliveryType.COURIER_DELIVERY -> selectedDeliveryDate
        DeliveryType.PICKUP -> selectedPickupDate
        DeliveryType.UNDEFINED -> null
    }

    fun getSelectedTime(receivingType: DeliveryType): ReceivingTime? = when (receivingType) {
        DeliveryType.COURIER_DELIVERY -> selectedDeliveryTime
        DeliveryType.PICKUP -> selectedPickupTime
        DeliveryType.UNDEFINED -> null
    }

    /**
     * Inactive fields count as valid, so this is true before the date field has been allowed or
     * fully validated.
     */
    fun isDateValid(receivingType: DeliveryType) = when (receivingType) {
        DeliveryType.COURIER_DELIVERY -> isFieldValid(this::selectedDeliveryDate)
        DeliveryType.PICKUP -> isFieldValid(this::selectedPickupDate)
        DeliveryType.UNDEFINED -> false
    }

    fun isTimeValid(receivingType: DeliveryType) = when (receivingType) {
        DeliveryType.COURIER_DELIVERY -> isFieldValid(this::selectedDeliveryTime)
        DeliveryType.PICKUP -> isFieldValid(this::selectedPickupTime)
        DeliveryType.UNDEFINED -> false
    }

    fun getSelectedCity(): City? = when (receivingType) {
        DeliveryType.COURIER_DELIVERY -> selectedDeliveryCity
        DeliveryType.PICKUP -> selectedPickupCity
        DeliveryType.UNDEFINED -> null
    }

    private fun isFieldActive(field: KProperty<*>): Boolean {
        // Blank strings and empty collections count as unset just like null.
        fun Any?.isSet() = when (this) {
            is CharSequence -> this.isNotBlank()
            is Collection<*> -> this.isNotEmpty()
            else -> this != null
        }

        // Reads the field's value by invoking the matching bound reference from fieldConditions; a
        // name with no match gives null, so such a field has no value.
        val hasValue = fieldConditions.keys
            .firstOrNull { it.name == field.name }
            ?.invoke()
            .isSet()

        // Example: floor is "3", not required and not allowed, and wasFullValidated is false, so
        // the field is inactive; after withAllowedField(this::floor) it is active because it has a
        // value. An empty, unrequired floor stays inactive even after full validation.
        return (field.name in validationAllowedFieldNames || wasFullValidated) && (
                field.name in requiredFieldNames
                        || hasValue
                )
    }

    /**
     * A custom-string date replaces the time entirely; otherwise the selected time is formatted.
     * The result is null when neither exists.
     */
    fun formatSelectedTime(formatTime: (ReceivingTime) -> String): String? {
        val selectedDate: ReceivingTimeBase? = getSelectedDate()
        return (selectedDate as? ReceivingCustomString)?.value
            ?: getSelectedTime()?.let(formatTime)
    }

    /**
     * Allowing the same name twice has no extra effect because the names form a set.
     */
    fun withAllowedField(field: KProperty<*>) =
        copy(validationAllowedFieldNames = validationAllowedFieldNames + field.name)

    /**
     * The lookup relies on bound-reference equality, so a reference bound to another instance
     * finds no condition, and its value is returned unchecked.
     */
    fun <T> getEnabledValue(field: KProperty0<T>): T? =
        field.get().takeIf { fieldConditions[field]?.invoke() ?: true }

    fun isFieldValid(field: KProperty<*>): Boolean =
        when {
            // A field with no registered condition is treated as valid.
            isFieldActive(field) -> fieldConditionsByName[field.name]?.invoke() ?: true
            else -> true
        }

    /**
     * Maps each failing field to its block and keeps every block once, placed at its first failing
     * field. The receiver block is used only when its receiver is set.
     */
    fun filterBlocks(blocks: List<OrderCreationBlock>): List<OrderCreationBlock> {
        val res = mutableListOf<OrderCreationBlock>()
        // Fields are visited in fieldConditions order, so the output follows that order, not the
        // order of the incoming list.
        getVisibleFields().forEach { field ->
            val block = when (field) {
                // The when compares bound references by equality, which matches because both sides
                // are bound to this instance.
                this::receivingType -> blocks.find { it is ReceivingTypes }
                this::userName,
                this::userPhone,
                this::userEmail -> blocks.find { it is UserContactsBlock }
                this::comment -> blocks.find { it is CommentBlock }
                this::selectedPickupCity,
                this::selectedPickupShop -> blocks.find { it is PickupAddress }
                this::selectedDeliveryCity,
                this::deliveryAddress -> blocks.find { it is CourierDeliveryBlock }
                // Without a ReceiverBlock whose receiver is set, find returns null and the failing
                // receiver fields add no block.
                this::receiverName,
                this::receiverPhone,
                this::receiverEmail -> blocks.find { it is ReceiverBlock && it.receiver != null }
                this::apartment,
                this::intercomNumber,
                this::entrance,
                this::floor -> blocks.find { it is AddressDetailsBlock }
                this::selectedDeliveryDate -> blocks.find { it is DeliveryConditions }
                // Date and time both map to the same DeliveryConditions block, which the duplicate
                // check below keeps once.
                this::selectedDeliveryTime -> blocks.find { it is DeliveryConditions }
                this::selectedPickupDate,
                this::selectedPickupTime -> blocks.find { it is PickupConditions }
                else -> null
            }

            // Blocks absent from the input list yield null and are skipped.
            if (block != null) {
                // The contains check relies on the blocks' equals, keeping the position of the
                // first failing field.
                if (!res.contains(block)) {
                    res.add(block)
                }
            }
        }
        return res
    }

    companion object {
        val emailRegex = Regex("^.+@.+\\..+\$")
    }
}
