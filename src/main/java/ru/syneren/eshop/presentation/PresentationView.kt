package ru.syneren.eshop.presentation

/**
 * A view that shows the presenter's messages.
 */
typealias PresentationView = PresentationMarker
