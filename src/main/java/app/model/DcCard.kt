/*
 * Holds a discount card record in which only number and type are required and every other field
 * defaults to null. toString prints all nine properties under the SLDcCard label.
 */
package app.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
data class DcCard(
    val number: String,
    val bonus: Float? = null,
    val description: String? = null,
    val discount: Float? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val middleName: String? = null,
    val phone: String? = null,
    val type: CardType,
) {

    override fun toString(): String =
        "SLDcCard(number=$number, bonus=$bonus, description=$description, discount=$discount, " +
            "firstName=$firstName, lastName=$lastName, middleName=$middleName, phone=$phone, type=$type)"

    companion object {
        /**
         * Returns the DcCardSerializer object for every call, so code that asks the companion for
         * a serializer gets that object.
         */
        fun serializer(): KSerializer<DcCard> = DcCardSerializer
    }
}
