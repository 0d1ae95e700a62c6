/*
 * A stand-in for the shop's HTTP server, which can't be had here. It serves the endpoints the app
 * calls from the data file stubs/data/shop.json, on a free localhost port: started by main (see
 * README) or in-process by tests with ShopServer().start(). It keeps orders, payments and loyalty
 * registrations in memory; confirmation codes go to its log.
 */
package stubs.server

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonConfiguration
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors

/** An error answer: [status] and `{"code": status, "message": message}`. */
class ApiError(val status: Int, message: String) : Exception(message)

/** One request: its method, path segments (decoded), query parameters and body. */
class Call(val method: String, val segments: List<String>, val query: Map<String, String>, val body: String) {
    fun json(): JsonObject = try {
        ShopServer.json.parseJson(body) as? JsonObject ?: throw ApiError(400, "a JSON object is expected")
    } catch (e: ApiError) {
        throw e
    } catch (e: Exception) {
        throw ApiError(400, "malformed JSON: ${e.message}")
    }
}

/** An answer: status, content type and body. */
class Answer(val status: Int, val contentType: String, val body: ByteArray, val location: String? = null) {
    companion object {
        fun json(element: JsonElement, status: Int = 200) = Answer(status, "application/json; charset=utf-8", element.toString().toByteArray())
        fun text(text: String, type: String = "text/plain") = Answer(200, "$type; charset=utf-8", text.toByteArray())
        fun redirect(location: String) = Answer(302, "text/plain; charset=utf-8", ByteArray(0), location)
    }
}

private class Route(val method: String, pattern: String, val handle: (Call, List<String>) -> Answer) {
    private val parts = pattern.trim('/').split('/')

    /** The path parameters ({name} segments) when the path fits, else null. */
    fun match(call: Call): List<String>? {
        if (call.method != method || call.segments.size != parts.size) return null
        val params = mutableListOf<String>()
        parts.zip(call.segments).forEach { (part, segment) ->
            if (part.startsWith("{")) params += segment else if (part != segment) return null
        }
        return params
    }
}

class ShopServer(dataFile: File = defaultDataFile()) {
    private val shop = Shop(json.parseJson(dataFile.readText()) as JsonObject, { baseUrl }, ::log)
    private var server: HttpServer? = null

    /** What the server logged, such as the confirmation codes it "sent". */
    val log: MutableList<String> = CopyOnWriteArrayList()

    val port: Int get() = server?.address?.port ?: throw IllegalStateException("not started")

    val baseUrl: String get() = "http://127.0.0.1:$port/"

    private val routes = listOf(
        Route("POST", "static/catalog/group/query") { c, _ -> shop.catalogGroups(c.json()) },
        Route("POST", "static/catalog/request") { c, _ -> shop.catalog(c.json()) },
        Route("POST", "static/shops/request") { c, _ -> shop.shops(c.json()) },
        Route("GET", "static/shops/groups") { _, _ -> shop.shopGroups() },
        Route("GET", "static/infosystembyname/{name}") { _, p -> shop.infosystem(p[0]) },
        Route("POST", "static/infosystems/{id}/request") { c, p -> shop.infoItems(p[0], c.json()) },
        Route("GET", "static/documents/itemsbyname/{name}/bodyasstring") { _, p -> shop.document(p[0]) },
        Route("GET", "images/{name}") { _, p -> Images.png(p[0]) },
        Route("POST", "dc/binding/byphone") { c, _ -> shop.loyalty.register(c.json()) },
        Route("POST", "dc/binding/byphone/confirm") { c, _ -> shop.loyalty.confirm(c.json()) },
        Route("GET", "dc/binding/{number}") { _, p -> shop.loyalty.bind(p[0]) },
        Route("GET", "dc/cards/{number}/balance") { _, p -> shop.loyalty.balance(p[0]) },
        Route("GET", "dc/cards/{number}/history") { _, p -> shop.loyalty.history(p[0]) },
        Route("POST", "orders") { c, _ -> shop.orders.create(c.json()) },
        Route("GET", "orders/{id}") { _, p -> shop.orders.get(p[0]) },
        Route("POST", "pay/register/sberbank") { c, _ -> shop.orders.registerPayment(c.json()) },
        Route("POST", "pay/register/googlepay") { c, _ -> shop.orders.googlePay(c.json()) },
        Route("GET", "pay/form/{paymentId}") { _, p -> shop.orders.paymentPage(p[0]) },
        Route("POST", "pay/form/{paymentId}") { c, p -> shop.orders.pay(p[0], c.query["result"]) }
    )

    fun start(port: Int = 0): ShopServer {
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        http.createContext("/") { exchange ->
            try {
                respond(exchange, answer(exchange))
            } finally {
                exchange.close()
            }
        }
        http.executor = Executors.newCachedThreadPool { task -> Thread(task, "shop-stub-server").apply { isDaemon = true } }
        http.start()
        server = http
        return this
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun answer(exchange: HttpExchange): Answer {
        val uri = exchange.requestURI
        val segments = uri.rawPath.trim('/').split('/').filter { it.isNotEmpty() }.map { URLDecoder.decode(it, "UTF-8") }
        val query = uri.rawQuery?.split('&')?.filter { it.contains('=') }
            ?.associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
            ?: emptyMap()
        val call = Call(exchange.requestMethod.uppercase(), segments, query, exchange.requestBody.readBytes().toString(Charsets.UTF_8))
        return try {
            val found = routes.firstNotNullOfOrNull { route -> route.match(call)?.let { route to it } }
                ?: throw ApiError(404, "no such endpoint: ${call.method} ${uri.rawPath}")
            synchronized(shop) { found.first.handle(call, found.second) }
        } catch (e: ApiError) {
            error(e.status, e.message.orEmpty())
        } catch (e: Exception) {
            error(500, e.toString())
        }.also { log("${call.method} ${uri} -> ${it.status}") }
    }

    private fun error(status: Int, message: String) =
        Answer.json(JsonObject(mapOf("code" to JsonPrimitive(status), "message" to JsonPrimitive(message))), status)

    private fun respond(exchange: HttpExchange, answer: Answer) {
        exchange.responseHeaders.add("Content-Type", answer.contentType)
        answer.location?.let { exchange.responseHeaders.add("Location", it) }
        exchange.sendResponseHeaders(answer.status, if (answer.body.isEmpty()) -1 else answer.body.size.toLong())
        if (answer.body.isNotEmpty()) exchange.responseBody.write(answer.body)
    }

    private fun log(line: String) {
        log += line
        println("[shop stub] $line")
    }

    companion object {
        val json = Json(JsonConfiguration.Stable)

        /** stubs/data/shop.json, or the file the system property stubs.data names. */
        fun defaultDataFile() = File(System.getProperty("stubs.data") ?: "stubs/data/shop.json")
    }
}

/**
 * Starts the server on the port given as the first argument (a free one when none) and serves
 * until the process ends.
 */
fun main(args: Array<String>) {
    System.setProperty("java.awt.headless", "true")
    val server = ShopServer().start(args.firstOrNull()?.toInt() ?: 0)
    println("Shop stand-in server at ${server.baseUrl} (data: ${ShopServer.defaultDataFile()}); stop it with Ctrl+C")
    Thread.currentThread().join()
}
