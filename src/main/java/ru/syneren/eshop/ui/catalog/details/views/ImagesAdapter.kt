/*
 * Pages the product's image strings into full-size image views loaded by Glide, with a placeholder
 * shown until each load finishes. Taps report the page index.
 */
package ru.syneren.eshop.ui.catalog.details.views

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import ru.eshop.sonycentre.R

/**
 * The product's images, one page each, a placeholder until each loads; a tap reports the page.
 */
class ImagesAdapter(private val images: List<String>, private val onClick: (Int) -> Unit) :
    RecyclerView.Adapter<ImagesAdapter.Holder>() {
    class Holder(val image: ImageView) : RecyclerView.ViewHolder(image)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(ImageView(parent.context).apply {
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        /**
         * Scales the whole image to fit inside the page without cropping.
         */
        scaleType = ImageView.ScaleType.CENTER_INSIDE
    })

    override fun getItemCount() = images.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        Glide.with(holder.image)
            .load(images[position])
            .placeholder(R.drawable.catalog_details_image_placeholder)
            .into(holder.image)
        // The loaded string doubles as the accessibility description.
        holder.image.contentDescription = images[position]
        // Reads the position at tap time, so it follows the holder if rows move; it is -1
        // (NO_POSITION) when the holder has no current row.
        holder.image.setOnClickListener { onClick(holder.adapterPosition) }
    }
}
