/*
 * Converts Shop to and from a kotlinx.serialization format through a nine-element descriptor, in
 * which only name, at index 5, is required. deserialize keeps one local per field plus a seen
 * bitmask. It reads element indices until READ_DONE, or all nine in order on READ_ALL, and throws
 * UnknownFieldException on any other index. After endStructure it builds Shop, throwing
 * MissingFieldException if name was never read. Nested values use GeoPointSerializer,
 * WorkTimesSerializer and a string-list serializer. serialize delegates to Shop.writeSelf, and
 * childSerializers returns the element serializers in descriptor order.
 */
package app.model

@Suppress("DuplicatedCode", "ObjectPropertyNaming")
public object ShopSerializer : kotlinx.serialization.internal.GeneratedSerializer<Shop> {
  /**
   * The indices come from this order, 0 for address through 8 for workTimes. readElement, the seen
   * bits and childSerializers all assume it.
   */
  override val `descriptor`: kotlinx.serialization.SerialDescriptor =
      kotlinx.serialization.internal.SerialClassDescImpl("ru.syneren.sl.summer.model.SLShop",
          this).apply {
        addElement("address", isOptional = true)
        addElement("group", isOptional = true)
        addElement("id", isOptional = true)
        addElement("import", isOptional = true)
        addElement("location", isOptional = true)
        // name is the one element marked as not optional, which matches the non-null check when
        // Shop is built.
        addElement("name", isOptional = false)
        addElement("phones", isOptional = true)
        addElement("timezone", isOptional = true)
        addElement("workTimes", isOptional = true)
      }

  public override fun patch(decoder: kotlinx.serialization.Decoder, old: Shop): Shop =
      super.patch(decoder, old)

  public override fun deserialize(decoder: kotlinx.serialization.Decoder): Shop {
    val desc = descriptor
    // Properties
    var address: kotlin.String? = null
    var group: kotlin.String? = null
    var id: kotlin.String? = null
    // import is a soft keyword in Kotlin, so it is allowed as a local variable name.
    var import: kotlin.Boolean? = null
    var location: app.model.GeoPoint? = null
    var name: kotlin.String? = null
    var phones: kotlin.collections.List<kotlin.String>? = null
    var timezone: kotlin.String? = null
    var workTimes: app.model.WorkTimes? = null
    // Bit n is set once element n was read; a repeated element updates the earlier value
    var seen = 0
    // Decoder
    val d = decoder.beginStructure(desc)
    // Each index n tests and sets bit 1 shl n in seen. For example, location at index 4 uses 0x10
    // and workTimes at index 8 uses 0x100.
    fun readElement(i: Int) {
      when (i) {
        /*address*/ 0 -> {
          // If address repeats, bit 1 is already set, so the first value is passed to the update
          // call rather than dropped.
          address = if ((seen and 1) != 0)
              d.updateNullableSerializableElement(desc, 0,
              kotlinx.serialization.internal.makeNullable(kotlinx.serialization.internal.StringSerializer), address)
          else d.decodeNullableSerializableElement(desc, 0,
              kotlinx.serialization.internal.makeNullable(kotlinx.serialization.internal.StringSerializer))
          seen = seen or 1
        }
        /*group*/ 1 -> {
          group = if ((seen and 2) != 0)
              d.updateNullableSerializableElement(desc, 1,
              kotlinx.serialization.internal.makeNullable(kotlinx.serialization.internal.StringSerializer), group)
          else d.decodeNullableSerializableElement(desc, 1,
              kotlinx.serialization.internal.makeNullable(kotlinx.serialization.internal.StringSerializer))
          seen = seen or 2
        }
        /*id*/ 2 -> {
          id = if ((seen and 4) != 0)
              d.updateNullableSerializableElement(desc, 2,
              kotlinx.serialization.internal.makeNullable(kotlinx.serialization.internal.StringSerializer), id)
          else d.decodeNullableSerializableElement(desc, 2,
              kotlinx.serialization.internal.makeNullable(kotlinx.serialization.internal.StringSerializer))
          seen = seen or 4
        }
        /*import*/ 3 -> {
          import = if ((seen and 8) != 0)
              d.updateNullableSerializableElement(desc, 3,
              kotlinx.serialization.internal.makeNullable(kotlinx.serialization.internal.BooleanSerializer), import)
          else d.decodeNullableSerializableElement(desc, 3,
              kotlinx.serialization.internal.makeNullable(kotlinx.serialization.internal.BooleanSerializer))
          seen = seen or 8
        }
        /*location*/ 4 -> {
          // Decoded with GeoPointSerializer wrapped as nullable, so an explicit null location is
          // accepted.
          location = if ((seen and 0x10) != 0)
              d.updateNullableSerializableElement(desc, 4,
              kotlinx.serialization.internal.makeNullable(app.model.GeoPointSerializer), location)
          else d.decodeNullableSerializableElement(desc, 4,
              kotlinx.serialization.internal.makeNullable(app.model.GeoPointSerializer))
          seen = seen or 0x10
        }
        /*name*/ 5 -> {
          // Read as a non-null string without a seen check, so a repeated name overwrites the
          // earlier value.
          name = d.decodeStringElement(desc, 5)
          seen = seen or 0x20
        }
        /*phones*/ 6 -> {
          // The list serializer is built on each call and shared by both branches, so a repeated
          // phones element updates the earlier list.
          val phonesSerializer =
              kotlinx.serialization.internal.makeNullable(kotlinx.serialization.internal.ArrayListSerializer(kotlinx.serialization.internal.StringSerializer))
          phones = if ((seen and 0x40) != 0)
              d.updateNullableSerializableElement(desc, 6, phonesSerializer, phones)
          else d.decodeNullableSerializableElement(desc, 6, phonesSerializer)
          seen = seen or 0x40
        }
        /*timezone*/ 7 -> {
          timezone = if ((seen and 0x80) != 0)
              d.updateNullableSerializableElement(desc, 7,
              kotlinx.serialization.internal.makeNullable(kotlinx.serialization.internal.StringSerializer), timezone)
          else d.decodeNullableSerializableElement(desc, 7,
              kotlinx.serialization.internal.makeNullable(kotlinx.serialization.internal.StringSerializer))
          seen = seen or 0x80
        }
        /*workTimes*/ 8 -> {
          // workTimes has the highest index, 8, so it uses 0x100, the ninth bit.
          workTimes = if ((seen and 0x100) != 0)
              d.updateNullableSerializableElement(desc, 8,
              kotlinx.serialization.internal.makeNullable(app.model.WorkTimesSerializer), workTimes)
          else d.decodeNullableSerializableElement(desc, 8,
              kotlinx.serialization.internal.makeNullable(app.model.WorkTimesSerializer))
          seen = seen or 0x100
        }
        else -> throw kotlinx.serialization.UnknownFieldException(i)
      }
    }
    loop@ while(true) {
      // Any index other than 0 to 8 or the two markers ends in UnknownFieldException from
      // readElement.
      when (val i = d.decodeElementIndex(desc)) {
        kotlinx.serialization.CompositeDecoder.READ_DONE -> {
           break@loop
        }
        // On READ_ALL the decoder supplies every element once and in order, so readElement runs
        // for 0 through 8 with no further index calls.
        kotlinx.serialization.CompositeDecoder.READ_ALL -> {
          // Every element follows once, in declaration order
          for (index in 0 until 9) readElement(index)
          break@loop
        }
        else -> readElement(i)
      }
    }
    d.endStructure(desc)
    // Example: input with address and id but no name leaves name null, so this throws
    // MissingFieldException("name") after the structure has been closed.
    return Shop(address, group, id, import, location, name ?:
        throw kotlinx.serialization.MissingFieldException("name"), phones, timezone, workTimes)
  }

  public override fun serialize(encoder: kotlinx.serialization.Encoder, obj: Shop) {
    val desc = descriptor
    val output = encoder.beginStructure(desc)
    app.model.Shop.writeSelf(obj, output, desc)
    output.endStructure(desc)
  }

  /**
   * Each entry matches its descriptor index; position 5, for name, is the only non-nullable one.
   */
  public override fun childSerializers(): kotlin.Array<kotlinx.serialization.KSerializer<out Any?>>
      = arrayOf(kotlinx.serialization.internal.makeNullable(kotlinx.serialization.internal.StringSerializer),
      kotlinx.serialization.internal.makeNullable(kotlinx.serialization.internal.StringSerializer),
      kotlinx.serialization.internal.makeNullable(kotlinx.serialization.internal.StringSerializer),
      kotlinx.serialization.internal.makeNullable(kotlinx.serialization.internal.BooleanSerializer),
      kotlinx.serialization.internal.makeNullable(app.model.GeoPointSerializer),
      kotlinx.serialization.internal.StringSerializer,
      kotlinx.serialization.internal.makeNullable(kotlinx.serialization.internal.ArrayListSerializer(kotlinx.serialization.internal.StringSerializer)),
      kotlinx.serialization.internal.makeNullable(kotlinx.serialization.internal.StringSerializer),
      kotlinx.serialization.internal.makeNullable(app.model.WorkTimesSerializer))
}
