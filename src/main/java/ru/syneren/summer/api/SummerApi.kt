package ru.syneren.summer.api

import android.content.Context

/**
 * The API library's handle on the app.
 */
class SummerApi(val context: Context)
