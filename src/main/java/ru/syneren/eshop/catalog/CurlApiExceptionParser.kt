package ru.syneren.eshop.catalog

typealias CurlApiExceptionParser = CurlApiExceptionsParser
