/*
 * nameOf gives a screen's name as its runtime simple class name.
 */
package app.screen.presenter

interface ScreenOwner {
    val screen: Any
}

object ScreenNames {
    fun nameOf(screen: Any): String = screen.javaClass.simpleName
}
