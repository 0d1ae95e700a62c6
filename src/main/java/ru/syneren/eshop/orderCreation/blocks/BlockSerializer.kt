/*
 * Serializes order-creation blocks from a list of element names and serializers. A subclass
 * supplies three things: a default instance, a way to flatten a value into a list in element
 * order, and a way to build a value from such a list. Reading starts from the flattened default
 * and overwrites whatever the input holds, while writing compares each value with the same
 * flattened default.
 */
package ru.syneren.eshop.orderCreation.blocks

import kotlinx.serialization.CompositeDecoder
import kotlinx.serialization.Decoder
import kotlinx.serialization.Encoder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.SerialDescriptor
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.SerialClassDescImpl

/**
 * Serializer for a configuration block whose elements are listed in constructor order. A missing
 * element takes its value from defaultValue, unless its index is in required; an element equal to
 * that value is skipped on writing unless the format asks for defaults.
 */
abstract class BlockSerializer<T : Any>(
    serialName: String,
    private val elements: List<Pair<String, KSerializer<*>>>,
    private val required: Set<Int> = emptySet()
) : GeneratedSerializer<T> {
    /**
     * Elements are registered in list order, so an element's index is its list position; those
     * outside required are marked optional.
     */
    override val descriptor: SerialDescriptor = SerialClassDescImpl(serialName, this).apply {
        elements.forEachIndexed { index, (name, _) -> addElement(name, index !in required) }
    }

    /**
     * The instance whose values stand for missing elements.
     */
    protected abstract val defaultValue: T

    protected abstract fun values(value: T): List<Any?>

    protected abstract fun create(values: List<Any?>): T

    override fun childSerializers(): Array<KSerializer<*>> = elements.map { it.second }.toTypedArray()

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): T {
        val input = decoder.beginStructure(descriptor)
        // Starting from the default's values is why an element that is never read keeps its
        // default.
        val values = values(defaultValue).toMutableList()
        // A bitmask of the indices read; for example, reading elements 0 and 3 gives 0b1001.
        var seen = 0

        fun readElement(index: Int) {
            if (index !in elements.indices) throw UnknownFieldException(index)
            values[index] = input.decodeSerializableElement(descriptor, index, elements[index].second as KSerializer<Any?>)
            seen = seen or (1 shl index)
        }

        loop@ while (true) {
            when (val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.READ_DONE -> break@loop
                // READ_ALL means the format supplies every element in order, so each index is
                // decoded in turn.
                CompositeDecoder.READ_ALL -> {
                    elements.indices.forEach { readElement(it) }
                    break@loop
                }
                else -> readElement(index)
            }
        }
        input.endStructure(descriptor)

        // This runs after endStructure, so the whole structure is consumed before a missing
        // required element throws.
        required.forEach { if ((seen and (1 shl it)) == 0) throw MissingFieldException(elements[it].first) }
        return create(values)
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, obj: T) {
        val output = encoder.beginStructure(descriptor)
        val defaults = values(defaultValue)
        values(obj).forEachIndexed { index, value ->
            if (index in required || value != defaults[index] || output.shouldEncodeElementDefault(descriptor, index)) {
                output.encodeSerializableElement(descriptor, index, elements[index].second as KSerializer<Any?>, value)
            }
        }
        output.endStructure(descriptor)
    }
}
