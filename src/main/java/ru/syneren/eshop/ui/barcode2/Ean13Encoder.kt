/*
 * Renders an EAN-13 barcode as a bitmap. encode checks length and checksum, then fills a 95-byte
 * module buffer from the Ean13Tables arrays, moving a write offset forward by the size each
 * copyInto call returns. toBitmap scales that buffer to whole-pixel bars over a background of the
 * given color. Invalid input makes both encode and toBitmap return null instead of throwing.
 */
package ru.syneren.eshop.ui.barcode2

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect

class Ean13Encoder(private val data: String, private val color: Int) {

    private fun encode(): ByteArray? {
        if (!isValid()) {
            return null
        }
        val code = createBuffer()
        var start = 0
        // The first digit selects the code set used for each following digit
        val parity = Ean13Tables.parities()[data.substring(0, 1).toInt()]
        start += copyInto(Ean13Tables.startGuard(), code, start)
        val size = data.length
        // Only digits 1 to 12 are written as bars; digit 0 shows up only through the parity row
        // chosen above, so parity[i - 1] picks the code set for digit i.
        for (i in 1 until size) {
            val digit = data.substring(i, i + 1).toInt()
            val part = parity[i - 1].toInt()
            start += when (part) {
                0 -> {
                    copyInto(Ean13Tables.leftCodes()[digit], code, start)
                }
                1 -> {
                    copyInto(Ean13Tables.evenCodes()[digit], code, start)
                }
                else -> {
                    copyInto(Ean13Tables.rightCodes()[digit], code, start)
                }
            }
            // The center guard follows the sixth encoded digit and splits the two halves.
            if (i == 6) {
                start += copyInto(Ean13Tables.centerGuard(), code, start)
            }
        }

        copyInto(Ean13Tables.endGuard(), code, start)

        return code
    }

    private fun createBuffer(): ByteArray = ByteArray(WIDTH)

    private fun isValid(): Boolean {
        if (data.length != 13) {
            return false
        }
        return hasValidChecksum(data)
    }

    fun toBitmap(bitmapWidth: Int, bitmapHeight: Int): Bitmap? {
        val code = encode()
        return if (code != null) {
            // Example: a width of 400 gives multiplicity 4, so the bars span 380 pixels and a
            // padding of 10 centres them; widths under 95 count as 95 in this arithmetic.
            val outputWidth = Math.max(bitmapWidth, WIDTH)
            val outputHeight = Math.max(1, bitmapHeight)
            val multiplicity = outputWidth / WIDTH
            val padding = (outputWidth - WIDTH * multiplicity) / 2
            val bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            val rect = Rect(0, 0, bitmapWidth, bitmapHeight)
            canvas.drawRect(rect, Paint(Paint.ANTI_ALIAS_FLAG).apply { color = this@Ean13Encoder.color })
            var leftPadding = padding
            val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                color = Color.rgb(0, 0, 0)
                strokeWidth = 0f
            }
            for (byte in code) {
                // A byte of 1 is drawn as a black bar; any other value leaves the background color
                // showing.
                if (byte.toInt() == 1) {
                    canvas.drawRect(leftPadding.toFloat(), 0f, (leftPadding + multiplicity).toFloat(), outputHeight.toFloat(), paint)
                }
                leftPadding += multiplicity
            }

            bitmap
        } else {
            null
        }
    }

    companion object {
        private const val WIDTH = 95
    }
}

/**
 * Digits at odd offsets from the end count triple, the rest once, the last one (the check digit)
 * included; the total must be a multiple of 10.
 */
private fun hasValidChecksum(ean: String): Boolean {
    var sum = 0
    for (i in ean.length - 2 downTo 0 step 2) {
        val n = ean[i].toInt() - '0'.toInt()
        sum += n
    }
    // Example: for 4006381333931 the digits at indices 11 down to 1 sum to 23, tripled to 69; the
    // digits at indices 12 down to 0 add 21, giving 90, which passes.
    sum *= 3
    for (i in ean.length - 1 downTo 0 step 2) {
        val n = ean[i].toInt() - '0'.toInt()
        sum += n
    }
    return sum % 10 == 0
}

/**
 * Returns the number of bytes copied so the caller can move its write offset forward;
 * System.arraycopy throws if source does not fit from fromIndex.
 */
private fun copyInto(source: ByteArray, into: ByteArray, fromIndex: Int): Int {
    System.arraycopy(source, 0, into, fromIndex, source.size)
    return source.size
}
