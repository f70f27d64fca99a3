package app.dispatch4

import com.google.mlkit.vision.barcode.common.Barcode as ResultBounds
import kotlin.jvm.internal.Lambda

// Default scan result callbacks; both variants ignore the result.
class ItCheckFunction(val mode: Int) : Lambda<Unit>(1), (ResultBounds) -> Unit {
    /**
     * This does nothing with the result, and mode does not change that.
     */
    override fun invoke(result: ResultBounds) {
    }

    companion object {
        @JvmField
        val zeroInstance = ItCheckFunction(0)

        @JvmField
        val oneInstance = ItCheckFunction(1)
    }
}
