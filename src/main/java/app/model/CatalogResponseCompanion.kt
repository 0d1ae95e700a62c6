/*
 * Returns the shared CatalogResponseSerializer object whenever a CatalogResponse serializer is
 * requested.
 */
package app.model

public object CatalogResponseCompanion {
  public fun serializer(): kotlinx.serialization.KSerializer<CatalogResponse> =
      CatalogResponseSerializer
}
