package ru.syneren.eshop.presentation.board

/**
 * Carries no fields. The board starts without input data.
 */
class BoardInitialState
