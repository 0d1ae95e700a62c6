/*
 * Converts CatalogResponse to and from a kotlinx.serialization format through a three-element
 * descriptor, where indices 0, 1 and 2 stand for aggregations, count and results. deserialize
 * opens a structure and reads element indices until READ_DONE, or reads all three in order when
 * the decoder answers READ_ALL, then closes the structure and builds the object. Every field is
 * nullable and optional, so an absent element stays null. serialize hands the field writing to
 * CatalogResponse.writeSelf between beginStructure and endStructure, and childSerializers lists
 * the element serializers in the same index order.
 */
package app.model

@Suppress("DuplicatedCode", "ObjectPropertyNaming")
public object CatalogResponseSerializer :
    kotlinx.serialization.internal.GeneratedSerializer<CatalogResponse> {
  /**
   * The order of these elements fixes the indices that readElement, the seen bits and
   * childSerializers use, so reordering one of them alone mismatches fields.
   */
  override val `descriptor`: kotlinx.serialization.SerialDescriptor =
      kotlinx.serialization.internal.SerialClassDescImpl("ru.syneren.sl.summer.model.SLCatalogResponse",
          this).apply {
        addElement("aggregations", isOptional = true)
        addElement("count", isOptional = true)
        addElement("results", isOptional = true)
      }

  public override fun patch(decoder: kotlinx.serialization.Decoder, old: CatalogResponse): CatalogResponse =
      super.patch(decoder, old)

  public override fun deserialize(decoder: kotlinx.serialization.Decoder): CatalogResponse {
    val desc = descriptor
    // Properties
    var aggregations: kotlinx.serialization.json.JsonElement? = null
    var count: kotlin.Int? = null
    var results: kotlin.collections.List<app.model.CatalogItemWithRemains>? = null
    // Bit n is set once element n was read; a repeated element updates the earlier value
    var seen = 0
    // Decoder
    val d = decoder.beginStructure(desc)
    // Maps an index to its field. For example, when results arrives a second time, bit 4 is
    // already set, so the earlier list goes to the update call instead of a fresh decode.
    fun readElement(i: Int) {
      when (i) {
        /*aggregations*/ 0 -> {
          aggregations = if ((seen and 1) != 0)
              d.updateNullableSerializableElement(desc, 0,
              kotlinx.serialization.internal.makeNullable(kotlinx.serialization.json.JsonElementSerializer), aggregations)
          else d.decodeNullableSerializableElement(desc, 0,
              kotlinx.serialization.internal.makeNullable(kotlinx.serialization.json.JsonElementSerializer))
          seen = seen or 1
        }
        /*count*/ 1 -> {
          count = if ((seen and 2) != 0)
              d.updateNullableSerializableElement(desc, 1,
              kotlinx.serialization.internal.makeNullable(kotlinx.serialization.internal.IntSerializer), count)
          else d.decodeNullableSerializableElement(desc, 1,
              kotlinx.serialization.internal.makeNullable(kotlinx.serialization.internal.IntSerializer))
          seen = seen or 2
        }
        /*results*/ 2 -> {
          // Built once per call and shared by both branches: a nullable list of
          // CatalogItemWithRemains.
          val resultsSerializer =
              kotlinx.serialization.internal.makeNullable(kotlinx.serialization.internal.ArrayListSerializer(app.model.CatalogItemWithRemainsSerializer))
          results = if ((seen and 4) != 0)
              d.updateNullableSerializableElement(desc, 2, resultsSerializer, results)
          else d.decodeNullableSerializableElement(desc, 2, resultsSerializer)
          seen = seen or 4
        }
        else -> throw kotlinx.serialization.UnknownFieldException(i)
      }
    }
    loop@ while(true) {
      // An index outside 0 to 2 that is neither marker reaches readElement's else branch and
      // throws UnknownFieldException.
      when (val i = d.decodeElementIndex(desc)) {
        kotlinx.serialization.CompositeDecoder.READ_DONE -> {
           break@loop
        }
        kotlinx.serialization.CompositeDecoder.READ_ALL -> {
          // Every element follows once, in declaration order
          for (index in 0 until 3) readElement(index)
          break@loop
        }
        else -> readElement(i)
      }
    }
    // Closed after the loop and before construction; with an empty structure all three fields stay
    // null and the result carries nulls.
    d.endStructure(desc)
    return CatalogResponse(aggregations, count, results)
  }

  public override fun serialize(encoder: kotlinx.serialization.Encoder, obj: CatalogResponse) {
    val desc = descriptor
    val output = encoder.beginStructure(desc)
    app.model.CatalogResponse.writeSelf(obj, output, desc)
    output.endStructure(desc)
  }

  /**
   * Listed in descriptor index order: a nullable JSON element, a nullable Int, then a nullable
   * list of items.
   */
  public override fun childSerializers(): kotlin.Array<kotlinx.serialization.KSerializer<out Any?>>
      = arrayOf(kotlinx.serialization.internal.makeNullable(kotlinx.serialization.json.JsonElementSerializer),
      kotlinx.serialization.internal.makeNullable(kotlinx.serialization.internal.IntSerializer),
      kotlinx.serialization.internal.makeNullable(kotlinx.serialization.internal.ArrayListSerializer(app.model.CatalogItemWithRemainsSerializer)))
}
