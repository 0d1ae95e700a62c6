/*
 * Returns InfoItemsResponseSerializer as the serializer for InfoItemsResponse. The private
 * constructor blocks direct instantiation.
 */
package app.model

import kotlinx.serialization.KSerializer

class InfoItemsResponseCompanion private constructor() {
    fun serializer(): KSerializer<InfoItemsResponse> {
        return InfoItemsResponseSerializer
    }
}
