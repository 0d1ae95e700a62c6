/*
 * Stores SearchMode as a lowercase string, AND as "and" and OR as "or", and reads it back by exact
 * match.
 */
package app.model

import kotlinx.serialization.Decoder
import kotlinx.serialization.Encoder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialDescriptor
import kotlinx.serialization.internal.StringDescriptor

object SearchModeSerializer: KSerializer<SearchMode> {
	override val descriptor: SerialDescriptor = StringDescriptor
	override fun serialize(output: Encoder, obj: SearchMode) {
		output.encodeString(when (obj) { SearchMode.AND -> "and"; SearchMode.OR -> "or" })
	}

	/**
	 * Any other string, including "AND" in capitals, throws IllegalArgumentException.
	 */
	override fun deserialize(input: Decoder): SearchMode = when (val decoded = input.decodeString()) {
		"and" -> SearchMode.AND
		"or" -> SearchMode.OR
		else -> throw IllegalArgumentException("SLSearchFilter.Mode can not be $decoded")
	}
}
