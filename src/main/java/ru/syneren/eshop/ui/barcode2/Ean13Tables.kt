package ru.syneren.eshop.ui.barcode2

/**
 * The EAN-13 symbology as modules, 1 a bar and 0 a space: the guards, the three code sets of the
 * digits (left odd parity, left even parity, right), and for each first digit the code set of the
 * twelve digits after it (0 left odd, 1 left even, 2 right).
 */
internal object Ean13Tables {
    private val left = listOf(
        "0001101", "0011001", "0010011", "0111101", "0100011",
        "0110001", "0101111", "0111011", "0110111", "0001011"
    )

    private val parityPatterns = listOf(
        "000000", "001011", "001101", "001110", "010011",
        "011001", "011100", "010101", "010110", "011010"
    )

    private fun modules(pattern: String) = ByteArray(pattern.length) { (pattern[it] - '0').toByte() }

    fun startGuard() = modules("101")

    fun centerGuard() = modules("01010")

    fun endGuard() = modules("101")

    fun leftCodes() = left.map(::modules)

    /**
     * The right code set is the left one with bars and spaces swapped.
     */
    fun rightCodes() = left.map { code -> modules(code.map { if (it == '0') '1' else '0' }.joinToString("")) }

    /**
     * The even parity set is the right one read backwards.
     */
    fun evenCodes() = rightCodes().map { it.reversedArray() }

    fun parities() = parityPatterns.map { modules(it + "222222") }
}
