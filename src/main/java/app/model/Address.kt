/*
 * Holds a postal address made of eight optional string parts, each defaulting to null. The
 * companion's write method sends the parts to a composite encoder as elements 0 to 7. Equality,
 * hashing and the text form all use the same eight fields in the same order. Two addresses are
 * equal only when every part matches, and null matches only null.
 */
package app.model

@kotlinx.serialization.Serializable
class Address(private val apartment: String? = null, private val area: String? = null, private val block: String? = null, private val city: String? = null, private val country: String? = null, private val house: String? = null, private val region: String? = null, private val street: String? = null) {
    
    

    companion object {
        /**
         * Writes the eight parts in the fixed order apartment, area, block, city, country, house,
         * region, street. The position of each value in the list becomes its element index in
         * serialDesc, so this order must match the descriptor's element order.
         */
        fun write(self: Address, output: kotlinx.serialization.CompositeEncoder, serialDesc: kotlinx.serialization.SerialDescriptor) {
            val values = listOf(self.apartment, self.area, self.block, self.city, self.country, self.house, self.region, self.street)
            for (i in values.indices) {
                // A non-null part is always written. A null part is written only when the encoder
                // asks for default values at that index, so with default settings an address with
                // only city set produces just element 3.
                if (values[i] != null || output.shouldEncodeElementDefault(serialDesc, i)) {
                    // Each part goes through the nullable element call with the string serializer,
                    // so a null part that is written comes out as an explicit null.
                    output.encodeNullableSerializableElement(serialDesc, i, kotlinx.serialization.internal.StringSerializer, values[i])
                }
            }
        }
    }

    

    override fun equals(other: Any?): Boolean {
        return if (this === other) true else {
            if (other is Address) {
                if (this.apartment == other.apartment && this.area == other.area && this.block == other.block && this.city == other.city && this.country == other.country && this.house == other.house && this.region == other.region && this.street == other.street) return true else return false
            } else {
                return false
            }
        }
    }

    override fun hashCode(): Int {
        // Uses the usual multiply-by-31 fold, with 0 standing in for each null part. An all-null
        // address hashes to 0. An address with only street set hashes to street.hashCode(),
        // because street is added last and is never multiplied.
        return (((((((this.apartment?.hashCode() ?: 0) * 31 + (this.area?.hashCode() ?: 0)) * 31 + (this.block?.hashCode() ?: 0)) * 31 + (this.city?.hashCode() ?: 0)) * 31 + (this.country?.hashCode() ?: 0)) * 31 + (this.house?.hashCode() ?: 0)) * 31 + (this.region?.hashCode() ?: 0)) * 31 + (this.street?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "SLAddress(apartment=${this.apartment}, area=${this.area}, block=${this.block}, city=${this.city}, country=${this.country}, house=${this.house}, region=${this.region}, street=${this.street})"
    }
}
