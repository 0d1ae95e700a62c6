package ru.syneren.eshop.entity.about

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.StringSerializer
import ru.syneren.eshop.ui.catalog.products.OptionalFieldsSerializer

/**
 * What the shop tells about itself: its banners' image URLs and its info blocks. A list missing
 * from the document is empty.
 */
data class About(
    val banners: List<String>,
    val blocks: List<AboutBlock>
) {
    companion object {
        fun serializer(): KSerializer<About> = AboutSerializer
    }
}

/**
 * One info block: a title over a text.
 */
data class AboutBlock(
    val title: String?,
    val text: String?
) {
    companion object {
        fun serializer(): KSerializer<AboutBlock> = AboutBlockSerializer
    }
}

@Suppress("UNCHECKED_CAST")
object AboutSerializer : OptionalFieldsSerializer<About>(
    "ru.syneren.eshop.entity.about.About",
    listOf("banners" to ArrayListSerializer(StringSerializer), "blocks" to ArrayListSerializer(AboutBlockSerializer))
) {
    override fun values(obj: About) = listOf(obj.banners, obj.blocks)

    override fun create(values: List<Any?>) =
        About(values[0] as List<String>? ?: emptyList(), values[1] as List<AboutBlock>? ?: emptyList())
}

object AboutBlockSerializer : OptionalFieldsSerializer<AboutBlock>(
    "ru.syneren.eshop.entity.about.AboutBlock",
    listOf("title" to StringSerializer, "text" to StringSerializer)
) {
    override fun values(obj: AboutBlock) = listOf(obj.title, obj.text)

    override fun create(values: List<Any?>) = AboutBlock(values[0] as String?, values[1] as String?)
}
