/*
 * Serializes screen arguments as a structure of optional, nullable elements whose indices follow
 * the fields list. Subclasses supply values and create, which must use that same order with one
 * entry per field.
 */
package ru.syneren.eshop.ui.catalog.products

import kotlinx.serialization.CompositeDecoder
import kotlinx.serialization.Decoder
import kotlinx.serialization.Encoder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialDescriptor
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.internal.SerialClassDescImpl
import kotlinx.serialization.internal.makeNullable

/**
 * Screen arguments whose every element is optional (null when absent), in the order of [fields].
 */
abstract class OptionalFieldsSerializer<T>(
    serialName: String,
    private val fields: List<Pair<String, KSerializer<*>>>
) : KSerializer<T> {
    override val descriptor: SerialDescriptor = SerialClassDescImpl(serialName).apply {
        // The true flag marks each element optional, so the input may omit any of them.
        fields.forEach { addElement(it.first, true) }
    }

    protected abstract fun values(obj: T): List<Any?>

    protected abstract fun create(values: List<Any?>): T

    @Suppress("UNCHECKED_CAST")
    private fun element(index: Int) = makeNullable(fields[index].second as KSerializer<Any>)

    override fun deserialize(decoder: Decoder): T {
        val input = decoder.beginStructure(descriptor)
        // Slots start as null, so any element absent from the input reaches create as null. An
        // index outside fields throws UnknownFieldException.
        val values = arrayOfNulls<Any>(fields.size)
        loop@ while (true) {
            when (val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.READ_DONE -> break@loop
                in fields.indices -> values[index] = input.decodeNullableSerializableElement(descriptor, index, element(index))
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        return create(values.toList())
    }

    override fun serialize(encoder: Encoder, obj: T) {
        val output = encoder.beginStructure(descriptor)
        // Element i uses field i's serializer; for ProductsArgs, index 2 writes productsIds with
        // the list serializer.
        values(obj).forEachIndexed { index, value -> output.encodeNullableSerializableElement(descriptor, index, element(index), value) }
        output.endStructure(descriptor)
    }
}
