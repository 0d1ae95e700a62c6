package ru.syneren.eshop

import org.kodein.di.Kodein

/**
 * Holds the app's one container, set by [App.onCreate]; every name below reads the same one.
 */
object AppKodeinHolder {
    private lateinit var kodein: Kodein

    fun set(kodein: Kodein) {
        this.kodein = kodein
    }

    fun get(): Kodein = kodein

    fun getKodein(): Kodein = kodein

    fun instance(): Kodein = kodein
}

val kodein: Kodein
    get() = AppKodeinHolder.get()

val appKodein: Kodein
    get() = AppKodeinHolder.get()
