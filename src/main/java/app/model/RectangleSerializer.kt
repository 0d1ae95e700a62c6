/*
 * Serializes a rectangle as two required corner points, each read and written with
 * LocationSerializer. Reading collects the corners in any order and throws if either is missing
 * once the structure is closed. Writing always emits both corners in index order.
 */
package app.model

import kotlinx.serialization.CompositeDecoder
import kotlinx.serialization.Decoder
import kotlinx.serialization.Encoder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.SerialDescriptor
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.internal.SerialClassDescImpl

/**
 * Reads and writes a Rectangle; both corners are required and go through LocationSerializer.
 */
object RectangleSerializer : KSerializer<Rectangle> {
    /**
     * The indices are bottomRightPoint 0 and topLeftPoint 1. Neither is flagged optional.
     */
    override val descriptor: SerialDescriptor = SerialClassDescImpl("ru.syneren.sl.summer.model.SLRectangle").apply {
        addElement("bottomRightPoint")
        addElement("topLeftPoint")
    }

    override fun deserialize(decoder: Decoder): Rectangle {
        val input = decoder.beginStructure(descriptor)
        var bottomRightPoint: GeoPoint? = null
        var topLeftPoint: GeoPoint? = null
        // An index other than 0 or 1 throws UnknownFieldException. If a corner repeats, the later
        // value wins.
        fun readElement(i: Int) {
            when (i) {
                0 -> bottomRightPoint = input.decodeSerializableElement(descriptor, 0, LocationSerializer)
                1 -> topLeftPoint = input.decodeSerializableElement(descriptor, 1, LocationSerializer)
                else -> throw UnknownFieldException(i)
            }
        }
        // Reads elements until READ_DONE. With READ_ALL, both corners are read in index order.
        loop@ while (true) {
            when (val i = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.READ_DONE -> break@loop
                CompositeDecoder.READ_ALL -> {
                    for (index in 0 until 2) readElement(index)
                    break@loop
                }
                else -> readElement(i)
            }
        }
        input.endStructure(descriptor)
        // If either corner is absent, MissingFieldException is thrown, so a rectangle is never
        // built with only one point.
        return Rectangle(
            bottomRightPoint ?: throw MissingFieldException("bottomRightPoint"),
            topLeftPoint ?: throw MissingFieldException("topLeftPoint")
        )
    }

    override fun serialize(encoder: Encoder, obj: Rectangle) {
        val output = encoder.beginStructure(descriptor)
        // Both corners are non-null on Rectangle, so they are written unconditionally, bottom
        // right first.
        output.encodeSerializableElement(descriptor, 0, LocationSerializer, obj.bottomRightPoint)
        output.encodeSerializableElement(descriptor, 1, LocationSerializer, obj.topLeftPoint)
        output.endStructure(descriptor)
    }
}
