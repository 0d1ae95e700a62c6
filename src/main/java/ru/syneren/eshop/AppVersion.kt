/*
 * Supplies the fixed application version string through StringProvider.
 */
package ru.syneren.eshop

import ru.syneren.eshop.catalog.StringProvider

class AppVersion : StringProvider {
    override fun get() = "1.2.116"
}
