/*
 * Lazily builds a message made of the owner screen's name followed by "cancelled".
 */
package app.screen.presenter

class CancelledMessage(private val owner: ScreenOwner): Function0<String> {
    override fun invoke() = ScreenNames.nameOf(owner.screen) + " cancelled"
}
