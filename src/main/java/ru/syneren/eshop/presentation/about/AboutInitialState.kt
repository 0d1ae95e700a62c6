/*
 * Empty initial-state type; AboutPresenter uses a fresh instance as its initialState.
 */
package ru.syneren.eshop.presentation.about

class AboutInitialState
