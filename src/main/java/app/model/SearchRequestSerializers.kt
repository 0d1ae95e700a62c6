package app.model

import kotlinx.serialization.KSerializer

object SearchRequestSerializers {

    /**
     * Returns the single SearchRequestSerializer object on every call.
     */
    fun serializer(): KSerializer<SearchRequest> = SearchRequestSerializer

}
