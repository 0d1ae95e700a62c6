/*
 * Function object that asks for fine location access with request code 1, which comes back to the
 * activity's permission result callback.
 */
package ru.syneren.eshop.ui.main

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat

class PermissionRequestAction(val activity: AppCompatActivity) : () -> Unit {
    override fun invoke() {
        ActivityCompat.requestPermissions(
                activity,
                arrayOf(android.Manifest.permission.ACCESS_FINE_LOCATION),
                1
        )
    }
}
