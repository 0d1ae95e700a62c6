/*
 * Empty view-methods type; the About view declares no callbacks.
 */
package ru.syneren.eshop.presentation.about

interface AboutViewMethods
