/*
 * Reads and writes SLWeekWorkTime values as a structure of seven optional, nullable day entries.
 * Each day is handled by DayWorkTimeSerializer and held as SLWorkTime. deserialize loops over the
 * element indices the decoder reports, keeping each day in its own local with a bit in readMask
 * recording whether it was seen, then closes the structure and builds SLWeekWorkTime from the
 * seven locals. serialize opens a structure, lets SLWeekWorkTime.writeSelf emit the days and
 * closes it, so both directions share the descriptor's index order.
 */
package app.model

import kotlinx.serialization.CompositeDecoder
import kotlinx.serialization.CompositeEncoder
import kotlinx.serialization.Decoder
import kotlinx.serialization.Encoder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialDescriptor
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.SerialClassDescImpl
import kotlinx.serialization.internal.makeNullable

object WeekWorkTimeSerializer : GeneratedSerializer<SLWeekWorkTime>, KSerializer<SLWeekWorkTime> {
    /**
     * The days are listed alphabetically by key, not in weekday order: index 0 is fr, 1 is mo, 3
     * is su and 6 is we. Every index used below, and the constructor's argument order, follows
     * this list. Passing true makes each day optional.
     */
    override val descriptor: SerialDescriptor = SerialClassDescImpl("ru.syneren.sl.summer.model.SLWeekWorkTime", this).apply {
        this.addElement("fr", true)
        this.addElement("mo", true)
        this.addElement("sa", true)
        this.addElement("su", true)
        this.addElement("th", true)
        this.addElement("tu", true)
        this.addElement("we", true)
    }

    /**
     * There is one entry per descriptor element, in the same order, and all seven days share the
     * nullable DayWorkTimeSerializer.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            makeNullable(DayWorkTimeSerializer),
            makeNullable(DayWorkTimeSerializer),
            makeNullable(DayWorkTimeSerializer),
            makeNullable(DayWorkTimeSerializer),
            makeNullable(DayWorkTimeSerializer),
            makeNullable(DayWorkTimeSerializer),
            makeNullable(DayWorkTimeSerializer)
        )
    }

    /**
     * A day missing from the input, or sent as null, stays null, so an empty structure decodes to
     * a week with all seven days null.
     */
    override fun deserialize(decoder: Decoder): SLWeekWorkTime {
        val descriptor: SerialDescriptor = this.descriptor
        val composite: CompositeDecoder = decoder.beginStructure(descriptor)
        var fr: SLWorkTime? = null
        var mo: SLWorkTime? = null
        var sa: SLWorkTime? = null
        var su: SLWorkTime? = null
        var th: SLWorkTime? = null
        var tu: SLWorkTime? = null
        var we: SLWorkTime? = null

        // Bit n is set once element n has been read; a repeated element is updated instead of decoded anew
        var readMask = 0

        // Days may arrive in any order in a keyed format. A structure with keys we then mo yields
        // indices 6 and then 1 before READ_DONE.
        while (true) {
            val index = composite.decodeElementIndex(descriptor)
            // -1: no more elements
            if (index == CompositeDecoder.READ_DONE) {
                break
            }
            // -2: the format reads all elements in order
            val readAll = index == CompositeDecoder.READ_ALL
            // Valid indices run from 0 to 6. Anything else apart from READ_DONE and READ_ALL
            // throws UnknownFieldException.
            if (!readAll && (index < 0 || index > 6)) {
                throw UnknownFieldException(index)
            }

            // Under READ_ALL all seven blocks run in descriptor order, fr first and we last, so a
            // sequential format must supply the days in that alphabetical order.
            if (readAll || index == 0) {
                fr = (
                    if (readMask and 1 != 0) {
                        // A repeated day key reaches updateNullableSerializableElement with the
                        // earlier SLWorkTime, so the decoder decides whether to merge into it or
                        // replace it.
                        composite.updateNullableSerializableElement(descriptor, 0, makeNullable(DayWorkTimeSerializer), fr)
                    } else {
                        composite.decodeNullableSerializableElement(descriptor, 0, makeNullable(DayWorkTimeSerializer))
                    }
                    )
                // Bit values by index are fr 1, mo 2, sa 4, su 8, th 16, tu 32 and we 64, so after
                // reading mo and su the mask is 2 + 8 = 10.
                readMask = readMask or 1
            }
            if (readAll || index == 1) {
                mo = (
                    if (readMask and 2 != 0) {
                        composite.updateNullableSerializableElement(descriptor, 1, makeNullable(DayWorkTimeSerializer), mo)
                    } else {
                        composite.decodeNullableSerializableElement(descriptor, 1, makeNullable(DayWorkTimeSerializer))
                    }
                    )
                readMask = readMask or 2
            }
            if (readAll || index == 2) {
                sa = (
                    if (readMask and 4 != 0) {
                        composite.updateNullableSerializableElement(descriptor, 2, makeNullable(DayWorkTimeSerializer), sa)
                    } else {
                        composite.decodeNullableSerializableElement(descriptor, 2, makeNullable(DayWorkTimeSerializer))
                    }
                    )
                readMask = readMask or 4
            }
            if (readAll || index == 3) {
                su = (
                    if (readMask and 8 != 0) {
                        composite.updateNullableSerializableElement(descriptor, 3, makeNullable(DayWorkTimeSerializer), su)
                    } else {
                        composite.decodeNullableSerializableElement(descriptor, 3, makeNullable(DayWorkTimeSerializer))
                    }
                    )
                readMask = readMask or 8
            }
            if (readAll || index == 4) {
                th = (
                    if (readMask and 16 != 0) {
                        composite.updateNullableSerializableElement(descriptor, 4, makeNullable(DayWorkTimeSerializer), th)
                    } else {
                        composite.decodeNullableSerializableElement(descriptor, 4, makeNullable(DayWorkTimeSerializer))
                    }
                    )
                readMask = readMask or 16
            }
            if (readAll || index == 5) {
                tu = (
                    if (readMask and 32 != 0) {
                        composite.updateNullableSerializableElement(descriptor, 5, makeNullable(DayWorkTimeSerializer), tu)
                    } else {
                        composite.decodeNullableSerializableElement(descriptor, 5, makeNullable(DayWorkTimeSerializer))
                    }
                    )
                readMask = readMask or 32
            }
            if (readAll || index == 6) {
                we = (
                    if (readMask and 64 != 0) {
                        composite.updateNullableSerializableElement(descriptor, 6, makeNullable(DayWorkTimeSerializer), we)
                    } else {
                        composite.decodeNullableSerializableElement(descriptor, 6, makeNullable(DayWorkTimeSerializer))
                    }
                    )
                readMask = readMask or 64
            }

            // After a READ_ALL pass every day has been read once, so the loop stops without asking
            // for another index.
            if (readAll) {
                break
            }
        }

        // The structure is closed only after the loop ends, and before the week is built.
        composite.endStructure(descriptor)
        // The arguments are positional and in alphabetical key order. Because all seven have the
        // same type, a reordering here would compile and shift days without any error.
        return SLWeekWorkTime(fr, mo, sa, su, th, tu, we)
    }

    /**
     * SLWeekWorkTime.writeSelf writes the days between the begin and end calls, using this
     * descriptor so its indices match those decoded above.
     */
    override fun serialize(encoder: Encoder, value: SLWeekWorkTime) {
        val descriptor: SerialDescriptor = this.descriptor
        val output: CompositeEncoder = encoder.beginStructure(descriptor)
        SLWeekWorkTime.writeSelf(value, output, descriptor)
        output.endStructure(descriptor)
    }
}
