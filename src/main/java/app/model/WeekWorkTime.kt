/*
 * Models a shop's weekly hours with one optional entry per weekday. The companion's writeSelf
 * writes the days by index through DayWorkTimeSerializer. A day left null is skipped unless the
 * format asks for defaults.
 */
package app.model

import kotlinx.serialization.CompositeEncoder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialDescriptor
import kotlinx.serialization.Serializable

/**
 * A shop's opening hours per weekday; a day left null is a day off.
 */
@Serializable(with = WeekWorkTimeSerializer::class)
data class WeekWorkTime(
    val fr: SLWorkTime? = null,
    val mo: SLWorkTime? = null,
    val sa: SLWorkTime? = null,
    val su: SLWorkTime? = null,
    val th: SLWorkTime? = null,
    val tu: SLWorkTime? = null,
    val we: SLWorkTime? = null
) {
    companion object {
        fun serializer(): KSerializer<WeekWorkTime> = WeekWorkTimeSerializer

        fun writeSelf(self: WeekWorkTime, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            // The list order fr, mo, sa, su, th, tu, we sets the element indices 0 to 6, so su is
            // index 3. This order must match the descriptor passed in.
            listOf(self.fr, self.mo, self.sa, self.su, self.th, self.tu, self.we).forEachIndexed { i, day ->
                if (day != null || output.shouldEncodeElementDefault(serialDesc, i)) {
                    // When a day is null but defaults are requested, an explicit null is written
                    // for that day.
                    output.encodeNullableSerializableElement(serialDesc, i, DayWorkTimeSerializer, day)
                }
            }
        }
    }
}
