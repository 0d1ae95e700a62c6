/*
 * Empty PresenterScreen subclass. Its private constructor blocks creation from outside the class.
 */
package app.screen.presenter

import app.screen.base.PresenterScreen

class PresenterScreenImpl private constructor(): PresenterScreen() {}
