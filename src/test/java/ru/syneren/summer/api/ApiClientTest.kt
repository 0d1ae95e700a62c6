/*
 * Exercises ApiClient and the generated request classes against a ShopServer over HTTP, with no
 * Android runner. One server and one client are made before all tests and shared by them. It
 * covers a filtered, sorted and aggregated catalog query, a 404 turned into ApiException, and
 * phone binding whose confirmation code is read from the server's log.
 */
package ru.syneren.summer.api

import android.content.ContextWrapper
import api.generated.shop.client.model.FilterCondition
import api.generated.shop.client.request.CatalogRequestBody
import api.generated.shop.client.request.PostStaticCatalogRequest
import app.api.PostCatalogQueryRequest
import app.model.Aggregation
import app.model.AggregationMode
import app.model.DcBindingByPhoneRequest
import app.model.DcBindingByPhoneRequestSerializer
import app.model.DcCardByPhoneConfirmation
import app.model.DcCardByPhoneConfirmationSerializer
import app.model.FilterOperator
import generated.eshop.api.client.requests.GetStaticInfosystembynameByInfosystemname
import generated.eshop.api.client.requests.GetStaticInfosystembynameByInfosystemnameParams
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonConfiguration
import kotlinx.serialization.json.JsonElementSerializer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.BeforeClass
import org.junit.Test
import ru.syneren.eshop.data.ClientLoader
import ru.syneren.eshop.data.ClientSettings
import ru.syneren.eshop.domain.catalog.CatalogGroupFilter
import ru.syneren.eshop.domain.catalog.baseCondition
import ru.syneren.eshop.entity.catalog.SortOrder
import ru.syneren.eshop.query.CatalogQueryBuilders
import ru.syneren.eshop.query.searchConfig
import ru.syneren.summer.api.client.ApiClient
import stubs.server.ShopServer

class ApiClientTest {

    companion object {
        /**
         * Shared by every test, so server-side state and its log carry over from one test to the
         * next.
         */
        private lateinit var server: ShopServer
        private lateinit var client: ApiClient

        @BeforeClass
        @JvmStatic
        fun start() {
            server = ShopServer().start()
            val settings = ClientSettings(server.baseUrl)
            // strictMode false lets parsing skip JSON keys the models do not declare.
            client = ApiClient(ClientLoader(settings, ContextWrapper(null)).load(), settings.baseUrl, Json(JsonConfiguration.Stable.copy(strictMode = false)))
        }

        @AfterClass
        @JvmStatic
        fun stop() = server.stop()
    }

    @Test
    fun catalogQueryIsFilteredSortedAndAggregated() = runBlocking {
        val price = FilterCondition(field = "price", operator = FilterOperator.AND, value = toJsonNumbers(listOf(2000, 30000)))
        // The price condition is appended to the base condition's sub-conditions, and that whole
        // base condition sits under the headphones group condition.
        val inHeadphones = FilterCondition(field = "groups", operator = FilterOperator.AND, value = toJsonValue("headphones"),
            conditions = listOf(baseCondition().copy(conditions = baseCondition().conditions!! + price)))
        val config = searchConfig {
            equals(inHeadphones)
            order(SortOrder.PRICE_MAX)
            count(10)
        }
        val request = PostStaticCatalogRequest(client)
        // The runBlocking scope is passed in, and await suspends until the call's result arrives.
        val found = request.call(CatalogRequestBody(config), this).await()
        assertEquals(listOf("hp-wh1000", "hp-wf1000", "hp-wi"), found.items!!.map { it.id })
        // The image comes back as a full URL under the server's base address.
        assertEquals("${server.baseUrl}images/hp-wh1000.png", found.items!!.first().image)

        // This query is built with a different FilterCondition type from the first one, hence the
        // fully qualified name.
        val range = request.send(PostCatalogQueryRequest(CatalogQueryBuilders.build {
            query("телевизор")
            filter(app.model.FilterCondition(property = "groups", expression = FilterOperator.AND,
                subFilters = listOf(CatalogGroupFilter.all()), value = JsonConverter.toJson(listOf("tv"))))
            aggregations(listOf(Aggregation("price", null, AggregationMode.MIN, "min", null), Aggregation("price", null, AggregationMode.MAX, "max", null)))
            offset(0)
        }), this).await()
        assertEquals(4, range.count)
        // The result keys are the names given as each Aggregation's fourth argument. The values
        // are the lowest and highest price among the four matches.
        assertEquals("""{"min":{"value":44990},"max":{"value":249990}}""", range.aggregations.toString())
    }

    @Test
    fun notFoundBecomesApiExceptionWithItsCode() {
        // fail throws AssertionError, not ApiException, so a missing exception escapes the catch
        // and fails the test.
        try {
            runBlocking { GetStaticInfosystembynameByInfosystemname(client).execute(GetStaticInfosystembynameByInfosystemnameParams("nothing"), this).await() }
            fail("no exception")
        } catch (e: ApiException) {
            assertEquals(404, e.code)
            assertEquals("no info system named nothing", e.message)
        }
    }

    @Test
    fun phoneIsRegisteredAndConfirmedWithTheCodeSent() = runBlocking {
        val phone = "+7 (900) 000-00-01"
        client.post("dc/binding/byphone", DcBindingByPhoneRequestSerializer, DcBindingByPhoneRequest(phone), JsonElementSerializer)
        // The server logs each code it sends; the last matching line is taken, so an earlier code
        // sent to the same phone is ignored.
        val code = server.log.last { it.startsWith("confirmation code for $phone") }.substringAfterLast(": ")

        val wrong = try {
            // Prefixing "x" guarantees a wrong code. The expected outcome is an ApiException with
            // code 400, not a normal return.
            client.post("dc/binding/byphone/confirm", DcCardByPhoneConfirmationSerializer, DcCardByPhoneConfirmation(phone, "x$code"), JsonElementSerializer)
            // null means no exception was thrown, which then fails the assertion below.
            null
        } catch (e: ApiException) {
            e.code
        }
        assertEquals(400, wrong)

        // jsonObject throws if the confirmed response is not a JSON object.
        val card = client.post("dc/binding/byphone/confirm", DcCardByPhoneConfirmationSerializer, DcCardByPhoneConfirmation(phone, code), JsonElementSerializer).jsonObject
        assertEquals("2000000000008", card.getPrimitive("number").content)
        assertEquals("bonus", card.getPrimitive("type").content)
    }
}
