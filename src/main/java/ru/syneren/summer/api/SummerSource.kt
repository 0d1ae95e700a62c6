package ru.syneren.summer.api

/**
 * Where cached API answers come from.
 */
interface SummerSource
