/*
 * Companion extension that makes SLUserWithRelations.serializer() return
 * SLUserWithRelationsSerializer.
 */
package app.model

import kotlinx.serialization.KSerializer

public fun SLUserWithRelations.Companion.serializer(): KSerializer<SLUserWithRelations> =
    SLUserWithRelationsSerializer
