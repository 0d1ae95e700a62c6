/*
 * Feeds banner image URLs to sliderView, with one BannerViewHolder per URL. setImageUrls replaces
 * the whole list, and the item count and bindings come from that list.
 */
package ru.syneren.eshop.ui.about.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.eshop.sonycentre.R

internal class BannersAdapter : RecyclerView.Adapter<BannerViewHolder>() {
    private var imageUrls: List<String> = emptyList()

    fun setImageUrls(imageUrls: List<String>) {
        this.imageUrls = imageUrls
        // With no diff available, every item is rebound, including items whose URL did not change.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
        // Position comes from getItemCount, so it stays within the current list.
        holder.bindImage(imageUrls[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        return with(BannerViewHolder) {
            // Passes false for attachToRoot because RecyclerView attaches the item view itself.
            BannerViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.about_banner,
                    parent,
                    false
                )
            )
        }
    }

    override fun getItemCount(): Int {
        return imageUrls.size
    }


}
