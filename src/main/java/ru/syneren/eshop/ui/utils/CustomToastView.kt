/*
 * Builds a toast-style card with an icon picked by message type next to a styled text block. The
 * init block creates the whole view tree in code. A white horizontal row holds the icon and then
 * the text, and that row becomes the card's only child. The text comes from buildTitle, which
 * reads title and body; as constructor properties, these are already set when init runs.
 */
package ru.syneren.eshop.ui.utils

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import org.jetbrains.anko.dip
import ru.eshop.sonycentre.R

/**
 * The lint check is silenced because the only constructor takes the message data, so this view can
 * only be built in code, not inflated from layout XML.
 */
@SuppressLint("ViewConstructor")
class CustomToastView(
    context: Context,
    private val title: String,
    private val body: String,
    private val messageType: MessageType
) : CardView(context) {

    enum class MessageType {
        SUCCESS, ERROR, WARNING
    }

    private val titleView: TextView

    init {
        // Sizes go through dip, so elevation is 4dp and corner radius 8dp, scaled by screen
        // density.
        cardElevation = context.dip(4).toFloat()
        radius = context.dip(8).toFloat()

        val layout = LinearLayout(context)
        layout.setBackgroundColor(Color.WHITE)
        layout.orientation = LinearLayout.HORIZONTAL

        val imageView = AppCompatImageView(context)
        imageView.setImageResource(
            when (messageType) {
                MessageType.SUCCESS -> R.drawable.main_success
                MessageType.ERROR -> R.drawable.main_error_red
                MessageType.WARNING -> R.drawable.main_warning
            }
        )
        imageView.layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            leftMargin = imageView.context.dip(16)
            topMargin = imageView.context.dip(16)
        }
        layout.addView(imageView)

        val textView = TextView(context)
        textView.text = buildTitle()
        textView.textSize = 14F
        textView.setTextColor(Color.BLACK)
        textView.layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            leftMargin = textView.context.dip(12)
            topMargin = textView.context.dip(16)
            rightMargin = textView.context.dip(24)
            bottomMargin = textView.context.dip(16)
        }
        titleView = textView
        layout.addView(titleView)
        addView(layout)
    }

    /**
     * With an empty title only the body is shown, at 14dp. Otherwise the title is bold at 16dp.
     * Its newline sits inside the same spans, so the body starts on the next line at 14dp. These
     * spans override the 14F text size set on the view.
     */
    private fun buildTitle() = if (title.isEmpty()) {
        buildSpannedString {
            inSpans(AbsoluteSizeSpan(14, true)) {
                append(body)
            }
        }
    } else {
        buildSpannedString {
            inSpans(StyleSpan(Typeface.BOLD)) {
                inSpans(AbsoluteSizeSpan(16, true)) {
                    append(title)
                    appendLine()
                }
            }
            inSpans(AbsoluteSizeSpan(14, true)) {
                append(body)
            }
        }
    }
}
