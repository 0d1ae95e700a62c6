/*
 * Maps CardType to and from a plain string, writing DISCOUNT as "discount" and BONUS as "bonus".
 */
package app.model

import kotlinx.serialization.Decoder
import kotlinx.serialization.Encoder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialDescriptor
import kotlinx.serialization.internal.StringDescriptor

object CardTypeSerializer: KSerializer<CardType> {
	override val descriptor: SerialDescriptor = StringDescriptor
	override fun serialize(output: Encoder, obj: CardType) {
		output.encodeString(when (obj) {
			CardType.DISCOUNT -> "discount"
			CardType.BONUS -> "bonus"
		})
	}

	/**
	 * Matching is exact and case-sensitive, so "Bonus" or any unlisted string throws
	 * IllegalArgumentException rather than returning a default.
	 */
	override fun deserialize(input: Decoder): CardType = when (val decoded = input.decodeString()) {
		"discount" -> CardType.DISCOUNT
		"bonus" -> CardType.BONUS
		else -> throw IllegalArgumentException("SLDcCard.Type can not be $decoded")
	}
}
