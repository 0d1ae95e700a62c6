/*
 * Runnable that hides the main activity's loading indicator when run.
 */
package ru.syneren.eshop.ui.main

class ActivityStartRunnable(val activity: MainActivity): Runnable {
    override fun run() {
        activity.setLoadingVisible(false)
    }
}
