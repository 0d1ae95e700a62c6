package ru.syneren.eshop.data

/**
 * Where the shop's HTTP API is.
 */
class ClientSettings(val baseUrl: String)
