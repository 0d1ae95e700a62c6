/*
 * Serializable menu entry: a screen type, a title and an optional icon, null when absent.
 */
package ru.syneren.eshop

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ru.syneren.eshop.Configuration.MenuItem")
data class MenuItem(val type: ScreenType, val title: String, val icon: String? = null)
