package app.model

import kotlinx.serialization.KSerializer

/**
 * Every call returns the same CatalogItemWithRemainsSerializer object.
 */
public object CatalogItemWithRemainsCompanion {
	/**
	 * Returns the serializer for [CatalogItemWithRemains].
	 */
	public fun serializer(): KSerializer<CatalogItemWithRemains> = CatalogItemWithRemainsSerializer
}
