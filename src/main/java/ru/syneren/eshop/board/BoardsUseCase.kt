/*
 * Loads a board's banners grouped into sections from a named info system. execute first resolves
 * the name to an info system id, then posts a single search for items that are either banners
 * matching four property conditions or sections. It maps each result with BoardItemMapper and
 * attaches each section's banners to that section. buildFilter produces every key and value
 * property condition in the search. Both requests are awaited in turn inside one async block,
 * because the search needs the id from the first call.
 */
package ru.syneren.eshop.board

import com.soywiz.klock.DateTime
import generated.eshop.api.client.models.Filter
import app.model.FilterOperator
import generated.eshop.api.client.models.SearchRequest
import generated.eshop.api.client.requests.GetStaticInfosystembynameByInfosystemname
import generated.eshop.api.client.requests.GetStaticInfosystembynameByInfosystemnameParams
import generated.eshop.api.client.requests.PostStaticInfosystemsByInfosystemidRequest
import generated.eshop.api.client.requests.PostStaticInfosystemsByInfosystemidRequestParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import ru.syneren.eshop.infoitem.BoardItem
import ru.syneren.eshop.infoitem.BoardItemMapper
import ru.syneren.eshop.infoitem.ItemType
import ru.syneren.summer.api.UseCase
import ru.syneren.summer.api.jsonNumberArray
import ru.syneren.summer.api.jsonString

class BoardsUseCase(
    private val getStaticInfosystembynameByInfosystemname: GetStaticInfosystembynameByInfosystemname,
    private val postStaticInfosystemsByInfosystemidRequest: PostStaticInfosystemsByInfosystemidRequest
) : UseCase<List<BoardItem>, String> {


    /** [params] is the board's info system name; the home board's is "board". */
    override fun execute(params: String, scope: CoroutineScope): Deferred<List<BoardItem>> {
        return scope.async {
            val infosystem = getStaticInfosystembynameByInfosystemname.execute(
                GetStaticInfosystembynameByInfosystemnameParams(params), scope
            ).await()
            // A missing id throws here and fails the returned Deferred before any search is sent.
            val id = infosystem.id!!

            // Current time in seconds
            val timestamp = DateTime.nowUnixLong() / 1000

            // A banner matches only when all four conditions hold. The active value may be any of
            // the string, boolean or number forms. The type must be banner. Begin and end go to
            // the number-typed value field with the pairs [0, now] and [now, 0].
            val bannerFilter = Filter(
                filters = listOf(
                    buildFilter(
                        "active",
                        JsonArray(listOf(
                            JsonPrimitive("1"),
                            JsonPrimitive(true),
                            JsonPrimitive(1)
                        ))
                    ),
                    buildFilter(
                        "type",
                        jsonString("banner")
                    ),
                    buildFilter(
                        "begin",
                        jsonNumberArray(
                            listOf(0L, timestamp)
                        ),
                        "number"
                    ),
                    buildFilter(
                        "end",
                        jsonNumberArray(
                            listOf(
                                timestamp,
                                0L
                            )
                        ),
                        "number"
                    )
                ),
                operator = FilterOperator.AND
            )

            // Sections are matched by type alone, so the active and begin/end conditions apply
            // only to banners.
            val bannerOrSectionFilter = Filter(filters = arrayOf(
                    bannerFilter,
                    buildFilter(
                        "type",
                        jsonString("section")
                    )
                ).toList(), operator = FilterOperator.OR)

            // Only the first 50 matches are requested and no further pages are fetched, so
            // anything beyond that is missing from the board.
            val body = SearchRequest(filters = bannerOrSectionFilter,
                limit = 50,
                offset = 0)


            val result = postStaticInfosystemsByInfosystemidRequest.execute(
                PostStaticInfosystemsByInfosystemidRequestParams(
                    infosystemId = id,
                    body = body
                ), scope
            ).await()

            // A response without items gives an empty board rather than an error.
            val items =
                result.items ?: return@async emptyList()

            val rawBoardItems = items.map { BoardItemMapper.map(it) }

            val banners = rawBoardItems.filter { it.type == ItemType.BANNER }
            val sections = rawBoardItems.filter { it.type == ItemType.SECTION }

            // Banners are joined to sections when a banner's sectionIndex equals the section's
            // index. For example, sections 1 and 2 with banners whose sectionIndex values are 1, 1
            // and 3 give section 1 two banners. Section 2 gets none and the third banner is lost.
            sections.mapNotNull { section ->
                val sectionBanners = banners.filter { it.sectionIndex == section.index }
                    .sortedWith(ItemOrderComparator())
                // Sections with no sectionType, or with no matching banners, are left out of the
                // result.
                if (section.sectionType == null || sectionBanners.isEmpty()) {
                    return@mapNotNull null
                }
                // The section's title becomes the name, and the item carries the banners already
                // ordered above.
                BoardItem(
                    name = section.title,
                    index = section.index,
                    sectionType = section.sectionType,
                    banners = sectionBanners
                )
            }.sortedWith(SectionOrderComparator())

        }

    }

    /**
     * Builds two conditions joined by operator: properties.key equals key, and the value field
     * equals value. A non-empty type is appended to the value field, so type "number" queries
     * properties.value.number, while an empty type queries properties.value. No call here passes
     * an operator, so every pair is an AND.
     */
    private fun buildFilter(key: String,
                            value: JsonElement,
                            type: String = "",
                            operator: FilterOperator = FilterOperator.AND): Filter {
        return Filter(
            filters = listOf(
                Filter(
                    field = "properties.key",
                    value = jsonString(key)
                ),
                Filter(
                    field = "properties.value" + if (type.isEmpty()) "" else ".$type",
                    value = value
                )
            ),
            operator = operator
        )
    }
}
