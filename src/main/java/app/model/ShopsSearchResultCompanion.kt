package app.model

import kotlinx.serialization.KSerializer

object ShopsSearchResultCompanion {
    /**
     * Always returns the same DcBindingByPhoneRequestSerializer object; no new instance per call.
     */
    public fun serializer(): KSerializer<DcBindingByPhoneRequest> {
        return DcBindingByPhoneRequestSerializer
    }
}
