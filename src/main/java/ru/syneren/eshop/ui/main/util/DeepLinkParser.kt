/*
 * Splits a URI's raw query at '&' and decodes each name and value.
 */
package ru.syneren.eshop.ui.main.util

import java.net.URI
import java.net.URLDecoder

/**
 * The query parameters of a deep link.
 */
object DeepLinkParser {
    fun parse(uri: URI): Map<String, String> =
        uri.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
            val name = it.substringBefore('=')
            // A pair without '=' gets an empty value; for a repeated name the last value wins.
            val value = it.substringAfter('=', "")
            URLDecoder.decode(name, "UTF-8") to URLDecoder.decode(value, "UTF-8")
        }
}
