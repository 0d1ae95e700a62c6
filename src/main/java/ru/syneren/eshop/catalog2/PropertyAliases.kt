/*
 * Gives Property's name, view and extra the names title, viewType and meta inside this module.
 */
package ru.syneren.eshop.catalog2

import app.model.Property
import app.model.PropertyView
import kotlinx.serialization.json.JsonElement

internal val Property.title: String?
    get() = name

internal val Property.viewType: PropertyView?
    get() = view

internal val Property.meta: JsonElement?
    get() = extra
