/*
 * Menu item listener that asks the presenter for this tab's screen type, checks the tapped item
 * and consumes the click.
 */
package ru.syneren.eshop.ui.main

import ru.syneren.eshop.MenuItem

class MenuTabClickListenerE(
        private val tab: MenuItem,
        private val activity: MainActivity
) : android.view.MenuItem.OnMenuItemClickListener {

    override fun onMenuItemClick(item: android.view.MenuItem?): Boolean {
        activity.presenter.selectScreen(tab.type)
        item?.isChecked = true
        return true
    }

}
