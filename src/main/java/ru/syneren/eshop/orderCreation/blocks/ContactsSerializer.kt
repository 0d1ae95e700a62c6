/*
 * Describes Contacts to BlockSerializer as seven optional elements, with name, phone and email
 * each handled by ValidatableFieldSerializer. Any absent element takes its value from Contacts().
 */
package ru.syneren.eshop.orderCreation.blocks

import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.StringSerializer

/**
 * Serializer for Contacts; elements follow the constructor order.
 */
object ContactsSerializer : BlockSerializer<Contacts>(
    "ru.syneren.eshop.entity.shoppingCart.orderCreation.OrderCreationBlock.Titled.Contacts",
    listOf(
        "title" to StringSerializer,
        "description" to StringSerializer,
        "name" to ValidatableFieldSerializer,
        "phone" to ValidatableFieldSerializer,
        "email" to ValidatableFieldSerializer,
        "dividerAfter" to BooleanSerializer,
        "weight" to IntSerializer
    )
) {
    override val defaultValue = Contacts()

    /**
     * The index order here is what create reads back: name at 2, phone at 3, email at 4.
     */
    override fun values(value: Contacts): List<Any?> = listOf(value.title, value.description, value.name, value.phone, value.email, value.dividerAfter, value.weight)

    /**
     * Each cast assumes that the element serializer at the same index produced that type.
     */
    override fun create(values: List<Any?>) = Contacts(
        values[0] as String,
        values[1] as String,
        values[2] as ValidatableField,
        values[3] as ValidatableField,
        values[4] as ValidatableField,
        values[5] as Boolean,
        values[6] as Int
    )
}
