/*
 * Single shared JSON instance for encoding and decoding screen arguments.
 */
package app.screen.args

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonConfiguration

object ArgsJson{
    @JvmStatic
    val json = Json(JsonConfiguration.Stable)
}
