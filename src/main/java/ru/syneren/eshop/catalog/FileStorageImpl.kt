/*
 * Stores text files under the app's cache directory by name and hands parameter encoding to
 * ParamsEncoder.
 */
package ru.syneren.eshop.catalog

import android.content.Context
import java.io.File
import kotlinx.serialization.json.Json
import ru.syneren.eshop.ui.utils.encoding.ParamsEncoder

class FileStorageImpl(private val applicationContext: Context, private val json: Json) : FileStorage {

    override fun encodeParams(sParams: String): String {
        return ParamsEncoder.encode(sParams)
    }

    override fun read(fileName: String): String {
        val file = File(applicationContext.cacheDir, fileName)
        // A missing file makes read throw NullPointerException instead of returning text, so
        // callers must expect that exception.
        return if (file.exists()) {
            file.readText()
        } else throw NullPointerException()
    }

    override fun write(fileName: String, data: String) {
        val file = File(applicationContext.cacheDir, fileName)
        // Creates any folders named in fileName first, so a nested name like a/b.json can be
        // written.
        file.parentFile?.mkdirs()
        file.writeText(data)
    }
}
