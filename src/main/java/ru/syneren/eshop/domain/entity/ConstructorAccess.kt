/*
 * Empty class that outside code can build only by passing a DefaultConstructorMarker argument,
 * which may be null.
 */
package ru.syneren.eshop.domain.entity

import kotlin.jvm.internal.DefaultConstructorMarker

class ConstructorAccess private constructor() {
    constructor(marker: DefaultConstructorMarker?) : this()
}
