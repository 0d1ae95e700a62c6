/*
 * Contract for writing and reading named text files and encoding parameter strings.
 */
package ru.syneren.eshop.catalog

interface FileStorage {

    fun write(fileName: String, data: String)

    fun read(fileName: String): String

    fun encodeParams(params: String): String
}
