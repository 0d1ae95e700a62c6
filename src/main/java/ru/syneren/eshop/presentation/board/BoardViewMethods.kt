/*
 * Declares no methods, so the board presenter has nothing to call on its view.
 */
package ru.syneren.eshop.presentation.board

interface BoardViewMethods
