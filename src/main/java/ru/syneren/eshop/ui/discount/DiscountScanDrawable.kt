/*
 * Draws a scanning overlay. The whole bounds are dimmed except a rounded frame in the middle,
 * which gets a thin white border, and a white label sits above the frame. draw recomputes all
 * geometry from the current bounds, while the paints, the corner radius and the label's measured
 * bounds are fixed at construction. setAlpha and setColorFilter apply to all three paints at once.
 */
package ru.syneren.eshop.ui.discount

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable

import org.jetbrains.anko.dip
import org.jetbrains.anko.opaque
import org.jetbrains.anko.withAlpha

import ru.eshop.sonycentre.R

class DiscountScanDrawable(context: Context) : Drawable() {

    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0.withAlpha(166)
        style = Paint.Style.FILL
    }

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0xFFFFFF.opaque
        textSize = context.dip(16).toFloat()
    }

    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0xFFFFFF.opaque
        style = Paint.Style.STROKE
        strokeWidth = context.dip(1).toFloat()
    }

    private val clipPath = Path().apply {
        fillType = Path.FillType.EVEN_ODD
    }

    private val cornerRadius = context.dip(10).toFloat()

    private val label = context.getString(R.string.discount_scan_code)

    /**
     * The label is measured once here, so these bounds do not follow later changes to textPaint.
     */
    private val textBounds = Rect().apply {
        textPaint.getTextBounds(label, 0, label.length, this)
    }

    override fun draw(canvas: Canvas) {
        val fullWidth = bounds.width().toFloat()
        val fullHeight = bounds.height().toFloat()

        // Example: bounds of 1000 x 1600 give an 800 x 500 frame with left 100, top 550 and bottom
        // 1050, and put the text baseline at 470.
        val barcodeWidth = fullWidth * 0.8f
        val barcodeHeight = barcodeWidth * 10f / 16f

        val barcodeLeft = fullWidth * 0.1f
        val barcodeTop = (fullHeight - barcodeHeight) * 0.5f

        val barcodeHighlightArea = RectF(
                barcodeLeft,
                barcodeTop,
                barcodeLeft + barcodeWidth,
                (barcodeHeight + fullHeight) * 0.5f
        )

        // Subtracting textBounds.left removes the glyphs' left bearing, so the drawn text is
        // centred rather than its origin.
        val textLeft = (bounds.width() - textBounds.width()) * 0.5f - textBounds.left
        val textTop = barcodeHighlightArea.top - fullHeight * 0.05f

        // Even-odd fill leaves the rounded frame uncovered by the dimmed background
        clipPath.apply {
            // The same Path is reused on every draw, so without reset its contours would pile up.
            reset()
            addRect(RectF(0f, 0f, fullWidth, fullHeight), Path.Direction.CCW)
            addRoundRect(barcodeHighlightArea, cornerRadius, cornerRadius, Path.Direction.CW)
        }
        canvas.drawPath(clipPath, backgroundPaint)

        canvas.drawRoundRect(barcodeHighlightArea, cornerRadius, cornerRadius, borderPaint)

        canvas.drawText(label, textLeft, textTop, textPaint)

    }

    /**
     * This replaces the background's alpha of 166 instead of scaling it.
     */
    override fun setAlpha(alpha: Int) {
        backgroundPaint.alpha = alpha
        textPaint.alpha = alpha
        borderPaint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        backgroundPaint.colorFilter = colorFilter
        textPaint.colorFilter = colorFilter
        borderPaint.colorFilter = colorFilter
    }

    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
