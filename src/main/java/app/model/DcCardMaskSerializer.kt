/*
 * Converts DcCardMask to and from a kotlinx.serialization format using two elements: number at
 * index 0, which is required, and maskPhone at index 1, which is optional and nullable.
 * deserialize reads indices until READ_DONE, or reads both in order on READ_ALL. It then closes
 * the structure and throws MissingFieldException if number never arrived. serialize delegates the
 * field writing to DcCardMask.writeSelf.
 */
package app.model

@Suppress("DuplicatedCode", "ObjectPropertyNaming")
public object DcCardMaskSerializer : kotlinx.serialization.internal.GeneratedSerializer<DcCardMask>
    {
  override val `descriptor`: kotlinx.serialization.SerialDescriptor =
      kotlinx.serialization.internal.SerialClassDescImpl("ru.syneren.sl.summer.model.SLDcCardMask",
          this).apply {
        // number is the only required element, but its absence is caught only after endStructure,
        // when the result is built.
        addElement("number", isOptional = false)
        addElement("maskPhone", isOptional = true)
      }

  public override fun patch(decoder: kotlinx.serialization.Decoder, old: DcCardMask): DcCardMask =
      super.patch(decoder, old)

  public override fun deserialize(decoder: kotlinx.serialization.Decoder): DcCardMask {
    val desc = descriptor
    // Properties
    var number: kotlin.String? = null
    var maskPhone: kotlin.String? = null
    // Bit n is set once element n was read; a repeated element updates the earlier value
    var seen = 0
    // Decoder
    val d = decoder.beginStructure(desc)
    fun readElement(i: Int) {
      when (i) {
        /*number*/ 0 -> {
          // Read as a plain non-null string with no seen check, so a repeated number replaces the
          // earlier one.
          number = d.decodeStringElement(desc, 0)
          seen = seen or 1
        }
        /*maskPhone*/ 1 -> {
          // maskPhone uses bit 2, so a second occurrence hands the first value to the update call.
          maskPhone = if ((seen and 2) != 0)
              d.updateNullableSerializableElement(desc, 1,
              kotlinx.serialization.internal.makeNullable(kotlinx.serialization.internal.StringSerializer), maskPhone)
          else d.decodeNullableSerializableElement(desc, 1,
              kotlinx.serialization.internal.makeNullable(kotlinx.serialization.internal.StringSerializer))
          seen = seen or 2
        }
        else -> throw kotlinx.serialization.UnknownFieldException(i)
      }
    }
    loop@ while(true) {
      when (val i = d.decodeElementIndex(desc)) {
        kotlinx.serialization.CompositeDecoder.READ_DONE -> {
           break@loop
        }
        kotlinx.serialization.CompositeDecoder.READ_ALL -> {
          // Every element follows once, in declaration order
          for (index in 0 until 2) readElement(index)
          break@loop
        }
        else -> readElement(i)
      }
    }
    d.endStructure(desc)
    // Example: input that carries only maskPhone leaves number null, so this throws
    // MissingFieldException("number").
    return DcCardMask(number ?: throw kotlinx.serialization.MissingFieldException("number"),
        maskPhone)
  }

  public override fun serialize(encoder: kotlinx.serialization.Encoder, obj: DcCardMask) {
    val desc = descriptor
    val output = encoder.beginStructure(desc)
    app.model.DcCardMask.writeSelf(obj, output, desc)
    output.endStructure(desc)
  }

  /**
   * The index order matches the descriptor: a non-null string serializer for number, then a
   * nullable one for maskPhone.
   */
  public override fun childSerializers(): kotlin.Array<kotlinx.serialization.KSerializer<out Any?>> =
      arrayOf(kotlinx.serialization.internal.StringSerializer,
      kotlinx.serialization.internal.makeNullable(kotlinx.serialization.internal.StringSerializer))
}
