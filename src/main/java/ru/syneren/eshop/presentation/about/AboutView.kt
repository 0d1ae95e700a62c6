/*
 * Contract for the About view state: a nullable About plus a loading flag.
 */
package ru.syneren.eshop.presentation.about

import ru.syneren.eshop.entity.about.About

/**
 * Состояние представления.
 */
interface AboutView {
  var about: About?

  var isLoadingShowed: Boolean
}
