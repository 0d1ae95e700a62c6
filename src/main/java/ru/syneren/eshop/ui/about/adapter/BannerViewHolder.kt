/*
 * Binds one banner URL to a slider item. Glide loads the image into imageView, showing a
 * placeholder and center-cropping the result. The holder's own size is set again on every bind
 * from the screen width, so all banners get the same size whatever their image size.
 */
package ru.syneren.eshop.ui.about.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.about_banner.*
import ru.eshop.sonycentre.R

internal class BannerViewHolder(
    override val containerView: View
) : RecyclerView.ViewHolder(containerView), LayoutContainer {

    fun bindImage(pageUrl: String) {

        Glide
            .with(imageView)
            .load(pageUrl)
            .apply(
                RequestOptions()
                    .placeholder(R.drawable.main_placeholder_large)
                    .centerCrop()
            )
            .into(imageView)

        // Banner takes 5/6 of the screen width and keeps a fixed aspect ratio
        with(containerView.resources.displayMetrics) {
            // For example, on a 1080 px wide screen the banner is about 900 px wide and about 492
            // px high, both truncated by toInt.
            val width = (widthPixels * 0.83333333333333F)
            containerView.layoutParams = ViewGroup.LayoutParams(
                width.toInt(),
                (width / 1.8292683F).toInt()
            )
        }
    }

    companion object {
    }

}
