package ru.syneren.summer.api.client

typealias SummerClient = ApiClient
