package ru.syneren.eshop.ui

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil

/**
 * A list's items are the same when [sameItems] says so; their contents when they are equal.
 */
class ItemDiffCallback<T : Any>(private val sameItems: (T, T) -> Boolean) : DiffUtil.ItemCallback<T>() {
    override fun areItemsTheSame(oldItem: T, newItem: T) = sameItems(oldItem, newItem)

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: T, newItem: T) = oldItem == newItem
}
