package app.model

// region Class Companion
public fun SLPayRegisterSberbankResponse.Companion.serializer(): kotlinx.serialization.KSerializer<SLPayRegisterSberbankResponse> = PayRegisterSberbankResponseSerializer
// endregion
