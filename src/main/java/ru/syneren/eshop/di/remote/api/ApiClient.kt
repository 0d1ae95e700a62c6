/*
 * Exposes the library's ApiClient under this package's name.
 */
package ru.syneren.eshop.di.remote.api

typealias ApiClient = ru.syneren.summer.api.client.ApiClient
