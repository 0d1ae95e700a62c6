package app.model

// region Class Companion
public fun PayRegisterSberbankResponse.Companion.serializer(): kotlinx.serialization.KSerializer<SLPayRegisterSberbankResponse> = PayRegisterSberbankResponseSerializer
// endregion
