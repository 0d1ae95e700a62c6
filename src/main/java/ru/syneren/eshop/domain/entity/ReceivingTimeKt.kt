/*
 * Turns a PickupTime into a ReceivingTime on a given day, keeping its start and end spans.
 */
@file:JvmName("ReceivingTimeKt")

package ru.syneren.eshop.domain.entity

import com.soywiz.klock.TimeSpan
import ru.syneren.eshop.domain.shop.PickupTime

fun PickupTime.toReceivingTime(daySpan: TimeSpan) =
    ReceivingTime(
        daySpan = daySpan,
        startSpan = startSpan,
        endSpan = endSpan
    )
