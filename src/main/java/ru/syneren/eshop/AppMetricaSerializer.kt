/*
 * AppMetricaSerializer reads and writes the AppMetrica service settings as a structure with one
 * optional string element at index 0. Decoding walks element indices until the decoder reports it
 * is done, then builds AppMetrica only from what was seen. Encoding writes the key unless it is
 * empty and the format leaves defaults out.
 */
package ru.syneren.eshop

import kotlinx.serialization.CompositeDecoder
import kotlinx.serialization.Decoder
import kotlinx.serialization.Encoder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialDescriptor
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.SerialClassDescImpl
import kotlinx.serialization.internal.StringSerializer

/**
 * reporterAPIKey is optional; a missing key leaves the constructor default.
 */
object AppMetricaSerializer : GeneratedSerializer<AppMetrica> {
    override val descriptor: SerialDescriptor =
        SerialClassDescImpl("ru.syneren.eshop.Configuration.Services.AppMetrica", this).apply {
            // The true flag marks reporterAPIKey optional, so input without it still decodes.
            addElement("reporterAPIKey", true)
        }

    override fun deserialize(decoder: Decoder): AppMetrica {
        val input = decoder.beginStructure(descriptor)
        // Null here means the key has not been read yet, which is different from a key that was
        // read.
        var reporterAPIKey: String? = null
        loop@ while (true) {
            when (val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.READ_DONE -> break@loop
                // READ_ALL means the decoder gives every element in order without indices, so the
                // single element is read directly and the loop ends.
                CompositeDecoder.READ_ALL -> {
                    reporterAPIKey = input.decodeStringElement(descriptor, 0)
                    break@loop
                }
                // If the key appears twice, the later value overwrites the earlier one.
                0 -> reporterAPIKey = input.decodeStringElement(descriptor, 0)
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // A missing key calls the no-argument constructor, so AppMetrica's own default applies
        // rather than null.
        return reporterAPIKey?.let { AppMetrica(it) } ?: AppMetrica()
    }

    override fun serialize(encoder: Encoder, value: AppMetrica) {
        val output = encoder.beginStructure(descriptor)
        // For example, the key "" with a format that omits defaults produces an empty structure.
        if (value.reporterAPIKey != "" || output.shouldEncodeElementDefault(descriptor, 0)) {
            output.encodeStringElement(descriptor, 0, value.reporterAPIKey)
        }
        output.endStructure(descriptor)
    }

    /**
     * The list order must match the descriptor: StringSerializer serves element 0.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(StringSerializer)
}
