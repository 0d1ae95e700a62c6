/*
 * Callback contract: ask for About text by screen name, then get back either a result or an error
 * string.
 */
package ru.syneren.eshop.presentation

interface AboutRequester {
  fun requestAbout(screen: String, block: (String) -> Unit,
                   error: (String) -> Unit)
}
