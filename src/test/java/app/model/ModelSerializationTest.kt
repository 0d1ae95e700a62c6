/*
 * Checks that model serializers read sample JSON into the expected fields and write it back
 * unchanged. Each test parses a literal, asserts chosen fields, then round-trips the result
 * through stringify and parse with roundTrip, which relies on the models' equals. assertMissing
 * checks that leaving out a required field throws MissingFieldException naming that field.
 */
package app.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonConfiguration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.fail
import org.junit.Test
import ru.syneren.eshop.catalog2.CompetitorPrice
import ru.syneren.eshop.catalog2.CompetitorsInfo
import ru.syneren.eshop.catalog2.toEntity

class ModelSerializationTest {
    /**
     * JsonConfiguration.Stable does not ignore unknown keys, so every key in the samples has to be
     * known to its model.
     */
    private val json = Json(JsonConfiguration.Stable)

    private fun <T> roundTrip(serializer: KSerializer<T>, value: T) =
        assertEquals(value, json.parse(serializer, json.stringify(serializer, value)))

    private fun assertMissing(field: String, block: () -> Unit) {
        try {
            block()
            // fail throws AssertionError, which the catch below doesn't take, so a block that
            // parses without error fails the test.
            fail("expected MissingFieldException for $field")
        } catch (e: MissingFieldException) {
            // Only the message is checked, and only for the field's name.
            assertEquals(true, e.message!!.contains(field))
        }
    }

    @Test
    fun catalogItemWithRemains() {
        // Wire names differ from property names here: "import" reads into imported, "updated_at"
        // into updatedAt, and "kg" into Measure.KG.
        val item = json.parse(CatalogItemWithRemainsSerializer, """
            {"id":"i1","name":"TV","price":1999.5,"measure":"kg","unit":1.0,"import":true,
             "created_at":10,"updated_at":20,"groups":["g1","g2"],
             "remains":[{"shopId":"s1","count":3.0,"price":1899.0},{"shopId":"s2"}],
             "properties":[{"key":"competitorPrices","type":"IPSTRING","value":[{"relevantDate":5,
               "prices":[{"price":1799.0,"color":"ff0000"},{"price":1699.0,"color":null}]}]}]}
        """)
        assertEquals("i1", item.id)
        assertEquals(Measure.KG, item.measure)
        assertEquals(true, item.imported)
        assertEquals(20L, item.updatedAt)
        assertEquals(listOf("g1", "g2"), item.groups)
        assertEquals(CatalogItemRemains(count = 3.0, price = 1899.0, shopId = "s1"), item.remains!![0])
        // The second remains entry has only shopId, so its count is null.
        assertNull(item.remains!![1].count)
        // The sample has no badge colour key, so the field is null.
        assertNull(item.badgeColor)
        // A competitor's colour is the string's content; an entry without one is left out.
        assertEquals(CompetitorsInfo(5, listOf(CompetitorPrice(1799f, "ff0000"))), item.toEntity().competitorsInfo)
        roundTrip(CatalogItemWithRemainsSerializer, item)
    }

    @Test
    fun shopWithRelationsAndWorkTimes() {
        // A week day with no entry, such as tu, parses to null, while a day that is present needs
        // both begin and end.
        val shop = json.parse(ShopWithRelationsSerializer, """
            {"name":"Centre","id":"s1","import":false,"location":{"lat":55.75,"lon":37.62},
             "phones":["+7 495"],"workTimes":{"mo":{"begin":36000,"end":72000},"su":{"begin":0,"end":1}}}
        """)
        assertEquals("Centre", shop.name)
        assertEquals(GeoPoint(55.75f, 37.62f), shop.location)
        assertEquals(SLWorkTime(36000, 72000), shop.workTimes!!.mo)
        assertNull(shop.workTimes!!.tu)
        assertNull(shop.address)
        roundTrip(ShopWithRelationsSerializer, shop)
        // Both name and end are required fields, so leaving either out must throw.
        assertMissing("name") { json.parse(ShopWithRelationsSerializer, """{"id":"s1"}""") }
        assertMissing("end") { json.parse(WeekWorkTimeSerializer, """{"mo":{"begin":1}}""") }
    }

    @Test
    fun infoItems() {
        // The info item's "created_at" reads into createdAt and its "import" into importFlag.
        val response = json.parse(InfoItemsResponseSerializer, """
            {"total":1,"results":[{"name":"News","created_at":5,"import":true,
             "properties":[{"key":"k","name":"Price","type":"IPFLOAT","value":[1.5]}]}]}
        """)
        assertEquals(1, response.total)
        val item = response.results!!.single()
        assertEquals("News", item.name)
        assertEquals(5L, item.createdAt)
        assertEquals(true, item.importFlag)
        assertEquals(PropertyType.IPFLOAT, item.properties!!.single().type)
        assertNull(item.body)
        roundTrip(InfoItemsResponseSerializer, response)
        assertMissing("name") { json.parse(InfoItemWithRelationsSerializer, """{"id":"x"}""") }
    }

    @Test
    fun loyaltyClientAndBalance() {
        val balance = json.parse(CloudLoyaltyBalanceSerializer, """
            {"bonuses":[{"amount":150.0,"expireAt":"2020-12-31"},{}],
             "client":{"fullName":"Ivan Petrov","phoneNumber":"79000000000","bonuses":150.0,"level":2.0}}
        """)
        assertEquals(CloudLoyaltyBonuses(150.0, "2020-12-31"), balance.bonuses!![0])
        // A bonus written as {} parses to the defaults, so it equals a default-constructed
        // CloudLoyaltyBonuses.
        assertEquals(CloudLoyaltyBonuses(), balance.bonuses!![1])
        assertEquals("Ivan Petrov", balance.client!!.fullName)
        // level is a Double, compared here with zero tolerance.
        assertEquals(2.0, balance.client!!.level!!, 0.0)
        assertNull(balance.client!!.email)
        roundTrip(CloudLoyaltyBalanceSerializer, balance)
        // An empty object parses into a balance equal to the default-constructed one.
        assertEquals(CloudLoyaltyBalance(), json.parse(CloudLoyaltyBalanceSerializer, "{}"))
    }
}
