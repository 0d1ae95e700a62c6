/*
 * Provides ConfirmationQuerySerializer as the serializer for ConfirmationQuery through a
 * serializer() function.
 */
package app.model

import kotlinx.serialization.KSerializer

object ConfirmationQueryCompanion {
    fun serializer(): KSerializer<ConfirmationQuery> = ConfirmationQuerySerializer
}
