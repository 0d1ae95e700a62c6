/*
 * Returns the shared DcCardMaskSerializer object whenever a DcCardMask serializer is requested.
 */
package app.model

public object DcCardMaskCompanion {
  public fun serializer(): kotlinx.serialization.KSerializer<DcCardMask> = DcCardMaskSerializer
}
