/*
 * Finds the banner's imageView in containerView; throws if containerView is null.
 */
package kotlinx.android.synthetic.main.about_banner

import android.widget.ImageView
import kotlinx.android.extensions.LayoutContainer
import ru.eshop.sonycentre.R

val LayoutContainer.imageView: ImageView get() = containerView!!.findViewById(R.id.imageView)
