/*
 * Part of the stand-in for the shop's HTTP server (the real one can't be had here): loyalty
 * cards. Registering a phone "sends" a confirmation code, which goes to the server's log;
 * confirming it returns the card of that phone. Cards are bound by number, with their balance
 * and history.
 */
package stubs.server

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import java.util.Random

class Loyalty(cards: List<JsonObject>, private val log: (String) -> Unit) {
    private val cards = cards.associateBy { it.string("number")!! }
    private val codes = HashMap<String, String>()
    private val random = Random()

    /** POST dc/binding/byphone {phone}: a new four-digit code for the phone. */
    fun register(body: JsonObject): Answer {
        val phone = body.string("phone") ?: throw ApiError(400, "phone is required")
        val digits = digits(phone)
        if (digits.length != 11) throw ApiError(400, "a phone number has 11 digits: $phone")
        val code = "%04d".format(random.nextInt(10000))
        codes[digits] = code
        log("confirmation code for $phone: $code")
        return Answer.json(JsonObject(emptyMap()))
    }

    /** POST dc/binding/byphone/confirm {phone, code}: the card (SLDcCard) of that phone. */
    fun confirm(body: JsonObject): Answer {
        val phone = body.string("phone") ?: throw ApiError(400, "phone is required")
        val code = body.string("code") ?: throw ApiError(400, "code is required")
        val expected = codes[digits(phone)] ?: throw ApiError(404, "no code was sent to $phone")
        if (code != expected) throw ApiError(400, "wrong code")
        codes.remove(digits(phone))
        val card = cards.values.find { digits(it.string("phone").orEmpty()) == digits(phone) }
            ?: throw ApiError(404, "no card for $phone")
        return Answer.json(card(card))
    }

    /** GET dc/binding/{number}: the card (SLDcCard) of that number. */
    fun bind(number: String): Answer = Answer.json(card(find(number)))

    /** GET dc/cards/{number}/balance: SLCloudLoyaltyBalance {bonuses, client}. */
    fun balance(number: String): Answer {
        val card = find(number)
        val bonuses = card.getArrayOrNull("bonuses") ?: JsonArray(emptyList())
        val client = listOf("firstName" to "name", "lastName" to "surname", "middleName" to "patronymicName", "phone" to "phoneNumber")
            .mapNotNull { (from, to) -> card.string(from)?.let { to to JsonPrimitive(it) } }.toMap() +
            mapOf("cardString" to JsonPrimitive(number), "bonuses" to JsonPrimitive(bonuses.sumOf { (it as JsonObject).number("amount") ?: 0.0 }))
        return Answer.json(JsonObject(mapOf("bonuses" to bonuses, "client" to JsonObject(client))))
    }

    /**
     * GET dc/cards/{number}/history: {items}, newest first (the dates are ISO-8601 with one offset,
     * so they sort as text).
     */
    fun history(number: String): Answer {
        val history = (find(number).getArrayOrNull("history") ?: JsonArray(emptyList())).map { it as JsonObject }
            .sortedByDescending { it.string("date") }
        return Answer.json(JsonObject(mapOf("items" to JsonArray(history))))
    }

    private fun find(number: String) = cards[number] ?: throw ApiError(404, "no card numbered $number")

    private fun card(card: JsonObject) = JsonObject(card.content.filterKeys { it != "bonuses" && it != "history" })

    private fun digits(phone: String) = phone.filter { it.isDigit() }
}
