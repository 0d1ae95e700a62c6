/*
 * Passes only when the comment holds a non-whitespace character; an empty or blank comment fails.
 */
package ru.syneren.eshop.orderCreation.blocks

internal class NotBlankCommentCheck(private val state: OrderBlocksState) : (() -> Boolean) {
    override fun invoke(): Boolean {
        return !state.comment.isBlank()
    }
}
