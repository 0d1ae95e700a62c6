/*
 * Function object that forwards each edited comment string to the order-creation presenter's
 * changeComment.
 */
package ru.syneren.eshop.ui.orderCreation

internal class CommentChangeListener(private val fragment: OrderCreationFragment) : Function1<String, Unit> {

    override fun invoke(it: String) = onCommentChanged(it)

    fun onCommentChanged(it: String) {
        fragment.presenter.changeComment(it)
    }
}
