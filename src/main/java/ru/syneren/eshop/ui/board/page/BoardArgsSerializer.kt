/*
 * Encodes BoardArgs field by field under the descriptor's fixed name. When decoding, it reads
 * fields in whatever order the decoder reports them, collects them into nullable locals, and
 * checks the required ones at the end.
 */
package ru.syneren.eshop.ui.board.page

import kotlinx.serialization.CompositeDecoder
import kotlinx.serialization.Decoder
import kotlinx.serialization.Encoder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.SerialDescriptor
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.internal.SerialClassDescImpl
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.nullable

/**
 * Reads and writes BoardArgs as {"boardId": .., "title": .., "isCatalog": ..}; title may be null
 * or absent, the others are required.
 */
object BoardArgsSerializer : KSerializer<BoardArgs> {
    override val descriptor: SerialDescriptor =
        SerialClassDescImpl("ru.syneren.eshop.ui.board.page.BoardFragment.Args").apply {
            addElement("boardId")
            // The true flag marks title as optional, so a missing title decodes to null.
            addElement("title", true)
            addElement("isCatalog")
        }

    override fun deserialize(decoder: Decoder): BoardArgs {
        val input = decoder.beginStructure(descriptor)
        var boardId: String? = null
        var title: String? = null
        var isCatalog: Boolean? = null
        // Indices follow the descriptor's order: 0 is boardId, 1 is title and 2 is isCatalog. Any
        // other index throws UnknownFieldException.
        fun readElement(i: Int) {
            when (i) {
                0 -> boardId = input.decodeStringElement(descriptor, 0)
                1 -> title = input.decodeNullableSerializableElement(descriptor, 1, StringSerializer.nullable)
                2 -> isCatalog = input.decodeBooleanElement(descriptor, 2)
                else -> throw UnknownFieldException(i)
            }
        }
        loop@ while (true) {
            // decodeElementIndex gives the index of the next field present, or READ_DONE at the
            // end of the structure.
            when (val i = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.READ_DONE -> break@loop
                // READ_ALL means the decoder supplies every field in order, so all three are read
                // in one pass.
                CompositeDecoder.READ_ALL -> {
                    for (index in 0 until 3) readElement(index)
                    break@loop
                }
                else -> readElement(i)
            }
        }
        input.endStructure(descriptor)
        // A field read twice keeps its last value. A missing boardId or isCatalog throws
        // MissingFieldException: {"boardId":"b"} fails on isCatalog, while a missing title just
        // gives null.
        return BoardArgs(
            boardId ?: throw MissingFieldException("boardId"),
            title,
            isCatalog ?: throw MissingFieldException("isCatalog")
        )
    }

    override fun serialize(encoder: Encoder, obj: BoardArgs) {
        val output = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, obj.boardId)
        // title goes through the nullable string serializer, so it is written even when null.
        output.encodeNullableSerializableElement(descriptor, 1, StringSerializer.nullable, obj.title)
        output.encodeBooleanElement(descriptor, 2, obj.isCatalog)
        output.endStructure(descriptor)
    }
}
