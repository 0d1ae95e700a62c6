package app.model

import kotlinx.serialization.CompositeEncoder
import kotlinx.serialization.SerialDescriptor
import kotlinx.serialization.internal.BooleanSerializer

/**
 * Writes the fields of [self]; a null confirm is skipped unless the format asks for defaults.
 */
fun SLCommunication.Companion.write(self: SLCommunication, output: CompositeEncoder, serialDesc: SerialDescriptor) {
    if (self.confirm != null || output.shouldEncodeElementDefault(serialDesc, 0)) {
        output.encodeNullableSerializableElement(serialDesc, 0, BooleanSerializer, self.confirm)
    }
    output.encodeSerializableElement(serialDesc, 1, SLCommunicationTypeSerializer, self.type)
    output.encodeStringElement(serialDesc, 2, self.value)
}
