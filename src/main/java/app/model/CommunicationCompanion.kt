package app.model

// region Class Companion
public fun SLCommunication.Companion.serializer(): kotlinx.serialization.KSerializer<SLCommunication> = SLCommunicationSerializer
// endregion
