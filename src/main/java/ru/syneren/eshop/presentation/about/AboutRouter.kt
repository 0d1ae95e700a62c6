/*
 * Router type for the About presenter; it declares no navigation methods.
 */
package ru.syneren.eshop.presentation.about

interface AboutRouter
