/*
 * Holds the two required identifiers returned by sign-up: cid and uid. The companion's write
 * method emits cid as element 0 and uid as element 1. Equality, hashing and the text form all use
 * both fields, so two responses are equal only when both strings match.
 */
package app.model

@kotlinx.serialization.Serializable
class SignupResponse(private val cid: String, private val uid: String) {
    
    

    companion object {
        /**
         * Neither value can be null, so both are written every time with no default check. The
         * element order must match the descriptor the caller passes in.
         */
        fun write(self: SignupResponse, output: kotlinx.serialization.CompositeEncoder, serialDesc: kotlinx.serialization.SerialDescriptor) {
            output.encodeStringElement(serialDesc, 0, self.cid)
            output.encodeStringElement(serialDesc, 1, self.uid)
        }
    }

    

    override fun equals(other: Any?): Boolean {
        return if (this === other) true else {
            if (other is SignupResponse) {
                if (this.cid == other.cid && this.uid == other.uid) return true else return false
            } else {
                return false
            }
        }
    }

    override fun hashCode(): Int {
        // With cid hashing to 1 and uid hashing to 0, the result is 1 × 31 + 0 = 31.
        return this.cid.hashCode() * 31 + this.uid.hashCode()
    }

    override fun toString(): String {
        return "SLSignupResponse(cid=${this.cid}, uid=${this.uid})"
    }
}
