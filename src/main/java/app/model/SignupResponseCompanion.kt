/*
 * Holder with a private constructor whose serializer() returns SignupResponseSerializer.
 */
package app.model

import kotlinx.serialization.KSerializer

class SignupResponseCompanion private constructor() {
    fun serializer(): KSerializer<SignupResponse> {
        return SignupResponseSerializer
    }
}
