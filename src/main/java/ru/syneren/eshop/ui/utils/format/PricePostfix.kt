package ru.syneren.eshop.ui.utils.format

/**
 * What follows a price in roubles.
 */
fun pricePostfix(): String = " ₽"
