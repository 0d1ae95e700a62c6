package ru.syneren.eshop.data

/**
 * Where the shop's HTTP API is: the config asset's address, unless the core settings name
 * another under [BASE_URL_KEY].
 */
class ClientSettings(val baseUrl: String) {
    companion object {
        const val BASE_URL_KEY = "base_url"
    }
}
