/*
 * Converts CatalogItemWithRemains to and from a structured encoding of 26 optional elements, each
 * holding a nullable value. The descriptor fixes each element's index and serial name, and
 * childSerializers lists the value serializer for each index in the same order. deserialize asks
 * the decoder for element indices, decodes each one into a local variable and records the indices
 * it saw in a bit mask, then passes the values and the mask to the class constructor. serialize
 * opens a structure and leaves the writing of the fields to CatalogItemWithRemains.writeSelf.
 * Adding or moving an element means changing the descriptor, childSerializers, the local
 * variables, the index branches, the READ_ALL range and the constructor call together.
 */
package app.model

import kotlinx.serialization.Decoder
import kotlinx.serialization.Encoder
import kotlinx.serialization.SerialDescriptor
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.internal.GeneratedSerializer

public object CatalogItemWithRemainsSerializer : GeneratedSerializer<CatalogItemWithRemains> {
	/**
	 * Element indices follow the order of the addElement calls, from 0 for aliases to 25 for
	 * remains, and the true flag marks every element optional, so input may omit any of them.
	 * Serial names are the keys of the encoded form, which is why index 5 is written as created_at
	 * and index 15 as import, while the Kotlin variables are createdAt and imported.
	 */
	override val descriptor: SerialDescriptor = kotlinx.serialization.internal.SerialClassDescImpl("ru.syneren.sl.summer.model.SLCatalogItemWithRemains", CatalogItemWithRemainsSerializer).apply {
		addElement("aliases", true)
		addElement("badgeColor", true)
		addElement("badgeText", true)
		addElement("body", true)
		addElement("cid", true)
		addElement("created_at", true)
		addElement("creator", true)
		addElement("description", true)
		addElement("detailImages", true)
		addElement("disabled", true)
		addElement("discountPrice", true)
		addElement("extraItem", true)
		addElement("hidden", true)
		addElement("id", true)
		addElement("image", true)
		addElement("import", true)
		addElement("measure", true)
		addElement("name", true)
		addElement("price", true)
		addElement("remoteId", true)
		addElement("templateId", true)
		addElement("unit", true)
		addElement("updated_at", true)
		addElement("groups", true)
		addElement("properties", true)
		addElement("remains", true)
	}
	/**
	 * Must line up index by index with the descriptor: entry 5 is a nullable Long for created_at,
	 * entry 16 wraps MeasureSerializer for measure, and entries 24 and 25 are nullable lists of
	 * PropertyItem and Remain. Each serializer is wrapped in makeNullable, so every element may
	 * hold an explicit null.
	 */
	override fun childSerializers(): Array<kotlinx.serialization.KSerializer<*>> = arrayOf(kotlinx.serialization.internal.makeNullable(kotlinx.serialization.internal.ArrayListSerializer(kotlinx.serialization.internal.StringSerializer)), kotlinx.serialization.internal.makeNullable(kotlinx.serialization.internal.StringSerializer), kotlinx.serialization.internal.makeNullable(kotlinx.serialization.internal.StringSerializer), kotlinx.serialization.internal.makeNullable(kotlinx.serialization.internal.StringSerializer), kotlinx.serialization.internal.makeNullable(kotlinx.serialization.internal.StringSerializer), kotlinx.serialization.internal.makeNullable(kotlinx.serialization.internal.LongSerializer), kotlinx.serialization.internal.makeNullable(kotlinx.serialization.internal.StringSerializer), kotlinx.serialization.internal.makeNullable(kotlinx.serialization.internal.StringSerializer), kotlinx.serialization.internal.makeNullable(kotlinx.serialization.internal.ArrayListSerializer(kotlinx.serialization.internal.StringSerializer)), kotlinx.serialization.internal.makeNullable(kotlinx.serialization.internal.BooleanSerializer), kotlinx.serialization.internal.makeNullable(kotlinx.serialization.internal.DoubleSerializer), kotlinx.serialization.internal.makeNullable(kotlinx.serialization.internal.BooleanSerializer), kotlinx.serialization.internal.makeNullable(kotlinx.serialization.internal.BooleanSerializer), kotlinx.serialization.internal.makeNullable(kotlinx.serialization.internal.StringSerializer), kotlinx.serialization.internal.makeNullable(kotlinx.serialization.internal.StringSerializer), kotlinx.serialization.internal.makeNullable(kotlinx.serialization.internal.BooleanSerializer), kotlinx.serialization.internal.makeNullable(MeasureSerializer), kotlinx.serialization.internal.makeNullable(kotlinx.serialization.internal.StringSerializer), kotlinx.serialization.internal.makeNullable(kotlinx.serialization.internal.DoubleSerializer), kotlinx.serialization.internal.makeNullable(kotlinx.serialization.internal.StringSerializer), kotlinx.serialization.internal.makeNullable(kotlinx.serialization.internal.StringSerializer), kotlinx.serialization.internal.makeNullable(kotlinx.serialization.internal.DoubleSerializer), kotlinx.serialization.internal.makeNullable(kotlinx.serialization.internal.LongSerializer), kotlinx.serialization.internal.makeNullable(kotlinx.serialization.internal.ArrayListSerializer(kotlinx.serialization.internal.StringSerializer)), kotlinx.serialization.internal.makeNullable(kotlinx.serialization.internal.ArrayListSerializer(PropertyItemSerializer)), kotlinx.serialization.internal.makeNullable(kotlinx.serialization.internal.ArrayListSerializer(RemainSerializer)))
	/**
	 * Decoded values come back untyped and are cast to each variable's declared type, including
	 * generic list types that the runtime cannot check, hence the suppression.
	 */
	@Suppress("UNCHECKED_CAST")
	override fun deserialize(decoder: Decoder): CatalogItemWithRemains {
		// The same descriptor instance goes to every composite call, so indices and names stay
		// consistent between beginStructure, the element reads and endStructure.
		val desc = descriptor
		val composite = decoder.beginStructure(desc)
		// Bit i is set once element i has been read, so the 26 elements fit in the low bits of an
		// Int; for example, input holding only id (13) and price (18) ends with mask 0x2000 or
		// 0x40000 = 0x42000.
		var mask = 0
		// Every element starts as null, so an element absent from the input reaches the
		// constructor as null with its mask bit clear.
		var aliases: List<String>? = null
		var badgeColor: String? = null
		var badgeText: String? = null
		var body: String? = null
		var cid: String? = null
		var createdAt: Long? = null
		var creator: String? = null
		var description: String? = null
		var detailImages: List<String>? = null
		var disabled: Boolean? = null
		var discountPrice: Double? = null
		var extraItem: Boolean? = null
		var hidden: Boolean? = null
		var id: String? = null
		var image: String? = null
		var imported: Boolean? = null
		var measure: Measure? = null
		var name: String? = null
		var price: Double? = null
		var remoteId: String? = null
		var templateId: String? = null
		var unit: Double? = null
		var updatedAt: Long? = null
		var groups: List<String>? = null
		var properties: List<PropertyItem>? = null
		var remains: List<Remain>? = null
		// Reads one element; an element that was already read gets updated from its previous value
		fun readElement(index: Int) {
			// The branch for an index picks the same serializer that childSerializers holds at
			// that index and tests bit 1 shl index. A repeated key for an element already read
			// passes the previous value to updateNullableSerializableElement instead of decoding
			// it from scratch.
			when (index) {
				0 -> { val input = kotlinx.serialization.internal.makeNullable(kotlinx.serialization.internal.ArrayListSerializer(kotlinx.serialization.internal.StringSerializer)); aliases = (if ((mask and 0x1) != 0) composite.updateNullableSerializableElement(desc, 0, input, aliases) else composite.decodeNullableSerializableElement(desc, 0, input)) as List<String>? }
				1 -> { val input = kotlinx.serialization.internal.makeNullable(kotlinx.serialization.internal.StringSerializer); badgeColor = (if ((mask and 0x2) != 0) composite.updateNullableSerializableElement(desc, 1, input, badgeColor) else composite.decodeNullableSerializableElement(desc, 1, input)) as String? }
				2 -> { val input = kotlinx.serialization.internal.makeNullable(kotlinx.serialization.internal.StringSerializer); badgeText = (if ((mask and 0x4) != 0) composite.updateNullableSerializableElement(desc, 2, input, badgeText) else composite.decodeNullableSerializableElement(desc, 2, input)) as String? }
				3 -> { val input = kotlinx.serialization.internal.makeNullable(kotlinx.serialization.internal.StringSerializer); body = (if ((mask and 0x8) != 0) composite.updateNullableSerializableElement(desc, 3, input, body) else composite.decodeNullableSerializableElement(desc, 3, input)) as String? }
				4 -> { val input = kotlinx.serialization.internal.makeNullable(kotlinx.serialization.internal.StringSerializer); cid = (if ((mask and 0x10) != 0) composite.updateNullableSerializableElement(desc, 4, input, cid) else composite.decodeNullableSerializableElement(desc, 4, input)) as String? }
				5 -> { val input = kotlinx.serialization.internal.makeNullable(kotlinx.serialization.internal.LongSerializer); createdAt = (if ((mask and 0x20) != 0) composite.updateNullableSerializableElement(desc, 5, input, createdAt) else composite.decodeNullableSerializableElement(desc, 5, input)) as Long? }
				6 -> { val input = kotlinx.serialization.internal.makeNullable(kotlinx.serialization.internal.StringSerializer); creator = (if ((mask and 0x40) != 0) composite.updateNullableSerializableElement(desc, 6, input, creator) else composite.decodeNullableSerializableElement(desc, 6, input)) as String? }
				7 -> { val input = kotlinx.serialization.internal.makeNullable(kotlinx.serialization.internal.StringSerializer); description = (if ((mask and 0x80) != 0) composite.updateNullableSerializableElement(desc, 7, input, description) else composite.decodeNullableSerializableElement(desc, 7, input)) as String? }
				8 -> { val input = kotlinx.serialization.internal.makeNullable(kotlinx.serialization.internal.ArrayListSerializer(kotlinx.serialization.internal.StringSerializer)); detailImages = (if ((mask and 0x100) != 0) composite.updateNullableSerializableElement(desc, 8, input, detailImages) else composite.decodeNullableSerializableElement(desc, 8, input)) as List<String>? }
				9 -> { val input = kotlinx.serialization.internal.makeNullable(kotlinx.serialization.internal.BooleanSerializer); disabled = (if ((mask and 0x200) != 0) composite.updateNullableSerializableElement(desc, 9, input, disabled) else composite.decodeNullableSerializableElement(desc, 9, input)) as Boolean? }
				10 -> { val input = kotlinx.serialization.internal.makeNullable(kotlinx.serialization.internal.DoubleSerializer); discountPrice = (if ((mask and 0x400) != 0) composite.updateNullableSerializableElement(desc, 10, input, discountPrice) else composite.decodeNullableSerializableElement(desc, 10, input)) as Double? }
				11 -> { val input = kotlinx.serialization.internal.makeNullable(kotlinx.serialization.internal.BooleanSerializer); extraItem = (if ((mask and 0x800) != 0) composite.updateNullableSerializableElement(desc, 11, input, extraItem) else composite.decodeNullableSerializableElement(desc, 11, input)) as Boolean? }
				12 -> { val input = kotlinx.serialization.internal.makeNullable(kotlinx.serialization.internal.BooleanSerializer); hidden = (if ((mask and 0x1000) != 0) composite.updateNullableSerializableElement(desc, 12, input, hidden) else composite.decodeNullableSerializableElement(desc, 12, input)) as Boolean? }
				13 -> { val input = kotlinx.serialization.internal.makeNullable(kotlinx.serialization.internal.StringSerializer); id = (if ((mask and 0x2000) != 0) composite.updateNullableSerializableElement(desc, 13, input, id) else composite.decodeNullableSerializableElement(desc, 13, input)) as String? }
				14 -> { val input = kotlinx.serialization.internal.makeNullable(kotlinx.serialization.internal.StringSerializer); image = (if ((mask and 0x4000) != 0) composite.updateNullableSerializableElement(desc, 14, input, image) else composite.decodeNullableSerializableElement(desc, 14, input)) as String? }
				15 -> { val input = kotlinx.serialization.internal.makeNullable(kotlinx.serialization.internal.BooleanSerializer); imported = (if ((mask and 0x8000) != 0) composite.updateNullableSerializableElement(desc, 15, input, imported) else composite.decodeNullableSerializableElement(desc, 15, input)) as Boolean? }
				// Measure values are read through MeasureSerializer; this is the only element
				// whose value is not a primitive, a string or a list.
				16 -> { val input = kotlinx.serialization.internal.makeNullable(MeasureSerializer); measure = (if ((mask and 0x10000) != 0) composite.updateNullableSerializableElement(desc, 16, input, measure) else composite.decodeNullableSerializableElement(desc, 16, input)) as Measure? }
				17 -> { val input = kotlinx.serialization.internal.makeNullable(kotlinx.serialization.internal.StringSerializer); name = (if ((mask and 0x20000) != 0) composite.updateNullableSerializableElement(desc, 17, input, name) else composite.decodeNullableSerializableElement(desc, 17, input)) as String? }
				18 -> { val input = kotlinx.serialization.internal.makeNullable(kotlinx.serialization.internal.DoubleSerializer); price = (if ((mask and 0x40000) != 0) composite.updateNullableSerializableElement(desc, 18, input, price) else composite.decodeNullableSerializableElement(desc, 18, input)) as Double? }
				19 -> { val input = kotlinx.serialization.internal.makeNullable(kotlinx.serialization.internal.StringSerializer); remoteId = (if ((mask and 0x80000) != 0) composite.updateNullableSerializableElement(desc, 19, input, remoteId) else composite.decodeNullableSerializableElement(desc, 19, input)) as String? }
				20 -> { val input = kotlinx.serialization.internal.makeNullable(kotlinx.serialization.internal.StringSerializer); templateId = (if ((mask and 0x100000) != 0) composite.updateNullableSerializableElement(desc, 20, input, templateId) else composite.decodeNullableSerializableElement(desc, 20, input)) as String? }
				21 -> { val input = kotlinx.serialization.internal.makeNullable(kotlinx.serialization.internal.DoubleSerializer); unit = (if ((mask and 0x200000) != 0) composite.updateNullableSerializableElement(desc, 21, input, unit) else composite.decodeNullableSerializableElement(desc, 21, input)) as Double? }
				22 -> { val input = kotlinx.serialization.internal.makeNullable(kotlinx.serialization.internal.LongSerializer); updatedAt = (if ((mask and 0x400000) != 0) composite.updateNullableSerializableElement(desc, 22, input, updatedAt) else composite.decodeNullableSerializableElement(desc, 22, input)) as Long? }
				23 -> { val input = kotlinx.serialization.internal.makeNullable(kotlinx.serialization.internal.ArrayListSerializer(kotlinx.serialization.internal.StringSerializer)); groups = (if ((mask and 0x800000) != 0) composite.updateNullableSerializableElement(desc, 23, input, groups) else composite.decodeNullableSerializableElement(desc, 23, input)) as List<String>? }
				24 -> { val input = kotlinx.serialization.internal.makeNullable(kotlinx.serialization.internal.ArrayListSerializer(PropertyItemSerializer)); properties = (if ((mask and 0x1000000) != 0) composite.updateNullableSerializableElement(desc, 24, input, properties) else composite.decodeNullableSerializableElement(desc, 24, input)) as List<PropertyItem>? }
				// Each Remain in the list goes through RemainSerializer; the list itself may be
				// null, but its items are not wrapped in makeNullable.
				25 -> { val input = kotlinx.serialization.internal.makeNullable(kotlinx.serialization.internal.ArrayListSerializer(RemainSerializer)); remains = (if ((mask and 0x2000000) != 0) composite.updateNullableSerializableElement(desc, 25, input, remains) else composite.decodeNullableSerializableElement(desc, 25, input)) as List<Remain>? }
				else -> throw UnknownFieldException(index)
			}
			// Runs only after a branch has succeeded, because an index above 25 throws
			// UnknownFieldException first and leaves the mask untouched. The shift needs the index
			// to stay under 32: Kotlin masks Int shift counts to five bits, so 1 shl 32 would give
			// 1 and set bit 0 again.
			mask = mask or (1 shl index)
		}
		// Keeps asking the decoder for the next element index, so elements may arrive in any
		// order, and an element missing from the input is simply never returned.
		loop@ while (true) {
			when (val i = composite.decodeElementIndex(desc)) {
				// READ_DONE ends reading no matter which elements were or were not read.
				kotlinx.serialization.CompositeDecoder.READ_DONE -> break@loop
				// The range 0..25 must equal the element count in the descriptor: a shorter range
				// would leave trailing elements null, and a longer one would hit
				// UnknownFieldException.
				kotlinx.serialization.CompositeDecoder.READ_ALL -> {
					// every element follows in order
					for (index in 0..25) readElement(index)
					break@loop
				}
				else -> readElement(i)
			}
		}
		// Closes the structure that beginStructure opened, once all elements have been consumed.
		composite.endStructure(desc)
		// Hands over the mask together with the 26 values in index order, followed by a trailing
		// null argument.
		return CatalogItemWithRemains(mask, aliases, badgeColor, badgeText, body, cid, createdAt, creator, description, detailImages, disabled, discountPrice, extraItem, hidden, id, image, imported, measure, name, price, remoteId, templateId, unit, updatedAt, groups, properties, remains, null)
	}
	/**
	 * Encoding mirrors decoding: the same descriptor opens and closes the structure, and
	 * CatalogItemWithRemains.writeSelf writes the elements in between through output.
	 */
	override fun serialize(encoder: Encoder, obj: CatalogItemWithRemains) {
		val desc = descriptor
		val output = encoder.beginStructure(desc)
		// writeSelf receives the descriptor, so the element indices it writes match the ones the
		// deserialize loop expects.
		CatalogItemWithRemains.writeSelf(obj, output, desc)
		output.endStructure(desc)
	}
}
