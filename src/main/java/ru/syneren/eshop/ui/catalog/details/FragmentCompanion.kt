/*
 * Empty PresenterScreen subclass whose private constructor stops code outside the class from
 * creating instances.
 */
package ru.syneren.eshop.ui.catalog.details

import app.screens.PresenterScreen

class FragmentCompanion private constructor(): PresenterScreen()
