package ru.syneren.eshop.di

/**
 * How long the delay use case waits.
 */
class DelayUseCaseParams(private val millis: Long) {
    fun delayMillis() = millis
}
