/*
 * Makes SLInfosystem.serializer() return the SLInfosystemSerializer object through a companion
 * extension.
 */
package app.model

import kotlinx.serialization.KSerializer

public fun SLInfosystem.Companion.serializer(): KSerializer<SLInfosystem> = SLInfosystemSerializer
