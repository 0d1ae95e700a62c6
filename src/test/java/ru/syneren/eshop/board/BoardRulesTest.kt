/*
 * Checks the board rules without Android. BoardItemMapper reads an info item's typed properties,
 * the comparators order banners and sections by index, BoardsUseCase assembles sections from the
 * stub shop server, and BoardArgs round-trips through JSON.
 */
package ru.syneren.eshop.board

import android.content.ContextWrapper
import app.model.InfoItemWithRelations
import app.model.InfoItemWithRelationsSerializer
import generated.eshop.api.client.requests.GetStaticInfosystembynameByInfosystemname
import generated.eshop.api.client.requests.PostStaticInfosystemsByInfosystemidRequest
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonConfiguration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import ru.syneren.eshop.data.ClientLoader
import ru.syneren.eshop.data.ClientSettings
import ru.syneren.eshop.infoitem.ActionType
import ru.syneren.eshop.infoitem.BannerLayout
import ru.syneren.eshop.infoitem.BoardImage
import ru.syneren.eshop.infoitem.BoardItem
import ru.syneren.eshop.infoitem.BoardItemMapper
import ru.syneren.eshop.infoitem.ItemType
import ru.syneren.eshop.ui.board.page.BoardArgs
import ru.syneren.summer.api.client.ApiClient
import stubs.server.ShopServer

class BoardRulesTest {
    /**
     * strictMode = false makes parsing ignore keys the model doesn't declare.
     */
    private val json = Json(JsonConfiguration.Stable.copy(strictMode = false))

    private fun item(text: String): InfoItemWithRelations = json.parse(InfoItemWithRelationsSerializer, text)

    @Test
    fun anInfoItemIsReadFromItsProperties() {
        // Every property arrives as a key, a type tag and a value list. Scalar keys yield their
        // single value, bannerValues keeps the whole list so both ids survive, and the string "1"
        // becomes canAddToCart true.
        val banner = BoardItemMapper.map(item("""{"id":"b1","name":"Наушники","image":"http://x/b1.png","description":"Скидки",
            "properties":[{"key":"type","type":"IPSTRING","value":["banner"]},{"key":"title","type":"IPSTRING","value":["Наушники со скидкой"]},
            {"key":"index","type":"IPINTEGER","value":[2]},{"key":"sectionIndex","type":"IPINTEGER","value":[1]},
            {"key":"begin","type":"IPINTEGER","value":[100]},{"key":"end","type":"IPINTEGER","value":[200]},
            {"key":"bannerType","type":"IPSTRING","value":["VSQUARE"]},{"key":"actionType","type":"IPSTRING","value":["CATALOG_ITEMS"]},
            {"key":"bannerValues","type":"IPSTRING","value":["hp-1","hp-2"]},{"key":"canAddToCart","type":"IPSTRING","value":["1"]}]}"""))
        assertEquals(ItemType.BANNER, banner.type)
        assertEquals("Наушники со скидкой", banner.title)
        assertEquals(listOf(2, 1), listOf(banner.index, banner.sectionIndex))
        assertEquals(listOf(100L, 200L), listOf(banner.startDate, banner.endDate))
        assertEquals(BannerLayout.VSQUARE, banner.bannerType)
        assertEquals(ActionType.CATALOG_ITEMS, banner.actionType)
        assertEquals(listOf("hp-1", "hp-2"), banner.bannerValues)
        assertEquals(true, banner.canAddToCart)
        assertEquals("http://x/b1.png", banner.image)

        val section = BoardItemMapper.map(item("""{"name":"Новинки","properties":[{"key":"type","type":"IPSTRING","value":["section"]},
            {"key":"sectionType","type":"IPSTRING","value":["HLONG"]}]}"""))
        assertEquals(ItemType.SECTION, section.type)
        assertEquals(BoardImage.HLONG, section.sectionType)
        // With no index property the mapper falls back to 0, while sectionIndex stays null, so the
        // two absent cases differ.
        assertEquals(0, section.index)
        assertNull(section.sectionIndex)

        // An unknown kind or action is left unset, and an item without properties has none.
        val bare = BoardItemMapper.map(item("""{"name":"x","properties":[{"key":"type","type":"IPSTRING","value":["video"]}]}"""))
        // "video" matches no ItemType, so type ends up null instead of the mapping failing.
        assertNull(bare.type)
        assertEquals(emptyList<String>(), BoardItemMapper.map(item("""{"name":"x"}""")).bannerValues)
    }

    @Test
    fun bannersAndSectionsGoByTheirIndex() {
        fun banner(index: Int) = BoardItemMapper.map(item("""{"name":"b$index","properties":[{"key":"index","type":"IPINTEGER","value":[$index]}]}"""))
        // Inputs at index 3, 1, 2 sort to 1, 2, 3; the names are compared because each carries its
        // index.
        assertEquals(listOf("b1", "b2", "b3"), listOf(banner(3), banner(1), banner(2)).sortedWith(ItemOrderComparator()).map { it.name })

        fun section(index: Int) = BoardItem("s$index", index, BoardImage.VLONG, emptyList())
        // Section indexes 5, 1, 2 come out as 1, 2, 5, ordered by value with the gap kept.
        assertEquals(listOf("s1", "s2", "s5"), listOf(section(5), section(1), section(2)).sortedWith(SectionOrderComparator()).map { it.name })
    }

    @Test
    fun theBoardFromTheServerHasItsLiveBannersInTheirSections() = runBlocking {
        // Each run starts its own server and stops it in finally, so a failed assertion doesn't
        // leave it running.
        val server = ShopServer().start()
        try {
            val settings = ClientSettings(server.baseUrl)
            // ContextWrapper(null) wraps no real context, so this runs without Robolectric. The
            // loaded client is built with the server's base URL and the same lenient Json.
            val client = ApiClient(ClientLoader(settings, ContextWrapper(null)).load(), settings.baseUrl, json)
            val boards = BoardsUseCase(GetStaticInfosystembynameByInfosystemname(client), PostStaticInfosystemsByInfosystemidRequest(client))
                .execute("board", this).await()
            // The empty section is left out; the inactive and the expired banners don't come.
            assertEquals(listOf("Новинки" to BoardImage.HLONG, "Скидки" to BoardImage.VSQUARE), boards.map { it.name to it.sectionType })
            assertEquals(listOf(listOf("ban-tv", "ban-ps4"), listOf("ban-hp")), boards.map { section -> section.banners.map { it.id } })
            // The image path from the server comes back prefixed with the server's base URL, so
            // banners hold absolute URLs.
            assertEquals("${server.baseUrl}images/ban-tv.png", boards[0].banners[0].image)
        } finally {
            server.stop()
        }
    }

    @Test
    fun boardArgsSurviveAsJson() {
        val args = BoardArgs("board", null, true)
        val text = json.stringify(BoardArgs.serializer(), args)
        // A null title is written as an explicit null and parses back to an equal BoardArgs, so
        // these field names are the stored form of the arguments.
        assertEquals("""{"boardId":"board","title":null,"isCatalog":true}""", text)
        assertEquals(args, json.parse(BoardArgs.serializer(), text))
    }
}
