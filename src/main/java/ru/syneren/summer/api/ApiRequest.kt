package ru.syneren.summer.api

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

/**
 * One endpoint of the shop's API: sends [TBody] and reads [TResult].
 */
interface ApiRequest<TBody, TResult> {
    fun call(body: TBody, scope: CoroutineScope): Deferred<TResult>
}

fun <TResult> ApiRequest<Unit, TResult>.callWithoutBody(scope: CoroutineScope): Deferred<TResult> = call(Unit, scope)
