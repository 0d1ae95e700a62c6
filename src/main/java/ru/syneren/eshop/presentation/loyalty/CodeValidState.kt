package ru.syneren.eshop.presentation.loyalty

import kotlin.reflect.KMutableProperty0

/**
 * The code confirmation screen: the loading indicator, the seconds left before a new code may be
 * asked for, and whether the code entered has all its digits.
 */
interface CodeValidState {
    var isLoadingShowed: Boolean

    var remainingTicks: Long

    var isCodeValid: Boolean
}

internal fun CodeValidProperty(state: CodeValidState): KMutableProperty0<Boolean> = state::isCodeValid
