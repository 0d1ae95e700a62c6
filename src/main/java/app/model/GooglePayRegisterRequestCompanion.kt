/*
 * Hands out GooglePayRegisterRequestSerializer as the KSerializer for GooglePayRegisterRequest.
 */
package app.model

import kotlinx.serialization.KSerializer

class GooglePayRegisterRequestCompanion  {
    fun serializer(): KSerializer<GooglePayRegisterRequest> {
        return GooglePayRegisterRequestSerializer
    }
}
