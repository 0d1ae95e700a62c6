/*
 * Holds the two required strings returned when a payment is registered: formUrl and paymentId. The
 * companion's writeSelf emits them as elements 0 and 1. Equality requires both strings to match,
 * and hashing and the text form use the same two fields.
 */
package app.model

@kotlinx.serialization.Serializable
class PayRegisterSberbankResponse(val formUrl: String, private val paymentId: String) {
    
    

    companion object {
        /**
         * Writes both strings unconditionally with no default check, because neither field can be
         * null. The element order 0 then 1 must match the descriptor used by the caller.
         */
        fun writeSelf(self: PayRegisterSberbankResponse, output: kotlinx.serialization.CompositeEncoder, serialDesc: kotlinx.serialization.SerialDescriptor) {
            output.encodeStringElement(serialDesc, 0, self.formUrl)
            output.encodeStringElement(serialDesc, 1, self.paymentId)
        }
    }

    

    override fun equals(other: Any?): Boolean {
        return if (this === other) true else {
            if (other is PayRegisterSberbankResponse) {
                if (this.formUrl == other.formUrl && this.paymentId == other.paymentId) return true else return false
            } else {
                return false
            }
        }
    }

    override fun hashCode(): Int {
        // With formUrl hashing to 2 and paymentId hashing to 3, the result is 2 × 31 + 3 = 65.
        return this.formUrl.hashCode() * 31 + this.paymentId.hashCode()
    }

    override fun toString(): String {
        return "SLPayRegisterSberbankResponse(formUrl=${this.formUrl}, paymentId=${this.paymentId})"
    }
}
