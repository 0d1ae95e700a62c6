/*
 * Gathers an order field, nested conditions and an id test, then builds one FilterCondition with
 * operator AND. condition is the entry point: it applies a block to a fresh builder and builds the
 * result.
 */
package ru.syneren.eshop.query

import api.generated.shop.client.model.FilterCondition
import app.model.FilterOperator
import kotlinx.serialization.json.JsonPrimitive
import ru.syneren.summer.api.toJsonList

/**
 * Builds a filter: an id test joined by AND with the given conditions.
 */
class ConditionBuilder {
    private var orderBy: String? = null
    private var conditions: List<FilterCondition>? = null
    private var field: String? = null
    private var value: kotlinx.serialization.json.JsonElement? = null

    fun order(field: String) {
        orderBy = field
    }

    fun items(conditions: List<FilterCondition>) {
        this.conditions = conditions
    }

    fun id(id: String) {
        field = "id"
        value = JsonPrimitive(id)
    }

    /**
     * id and ids write the same two fields, so the last call wins. For example, id("a") followed
     * by ids(listOf("b", "c")) leaves the list as the value.
     */
    fun ids(ids: List<String>) {
        field = "id"
        value = toJsonList(ids)
    }

    /**
     * Unset parts are passed as null. A block that only calls order gives a condition whose field,
     * value and conditions are all null.
     */
    fun build(): FilterCondition = FilterCondition(field, FilterOperator.AND, value, conditions, orderBy)
}

fun condition(block: ConditionBuilder.() -> Unit): FilterCondition = ConditionBuilder().apply(block).build()
