package ru.syneren.eshop.catalog.categories

/**
 * Запускает какое-либо действие с определённой задержкой.
 */
interface Debouncer  {

    fun cancel()

    /**
     * Runs task after timeout, and the search presenter passes 500 here.
     */
    fun postDelayed(
        timeout: Long,
        task: () -> Unit
    )

}
