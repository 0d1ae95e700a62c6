/*
 * Hands out the shared DcBindingByPhoneRequestSerializer object as the serializer for
 * DcBindingByPhoneRequest values.
 */
package app.model

import kotlinx.serialization.KSerializer

object DcBindingByPhoneRequestCompanion {
    public fun serializer(): KSerializer<DcBindingByPhoneRequest> {
        return DcBindingByPhoneRequestSerializer
    }
}
