package app.dispatch4

import com.google.mlkit.vision.barcode.common.Barcode

/**
 * Picks the code to act on when one frame holds several and the scanner is not in multi-select
 * mode: the code with a value that covers the largest area of the frame (the nearest or most
 * prominent one). Null when no code has a value.
 */
class SharedState private constructor() {
    fun selectResult(results: List<Barcode>): Barcode? =
        results.filter { !it.rawValue.isNullOrBlank() }
            .maxByOrNull { barcode -> barcode.boundingBox?.let { it.width().toLong() * it.height() } ?: 0L }

    companion object {
        @JvmStatic
        val instance: SharedState by lazy { SharedState() }
    }
}
