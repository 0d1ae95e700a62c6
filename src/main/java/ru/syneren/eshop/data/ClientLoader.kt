package ru.syneren.eshop.data

import android.content.Context
import io.ktor.client.HttpClient
import io.ktor.client.engine.cio.CIO

/**
 * Builds the HTTP client that the API client sends its requests to [ClientSettings.baseUrl]
 * with; error statuses are answers for the API client to read, not failures of the call.
 */
class ClientLoader(private val settings: ClientSettings, private val context: Context) {
    fun load(): HttpClient = HttpClient(CIO) {
        expectSuccess = false
    }
}
