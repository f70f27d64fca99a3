package app.qrscan

import com.google.mlkit.vision.barcode.common.Barcode as ResultBounds

/**
 * No-op result handlers for the gesture detector view.
 */
class EmptyActionHandler(
    private val kind: Int
) : (ResultBounds) -> Unit {

    override fun invoke(p1: ResultBounds) {
        // Intentionally empty: these lambdas are used as no-op action handlers.
    }

    /**
     * Shared instances, so no new no-op handler is allocated per scan.
     */
    companion object {
        @JvmField
        val ZERO: EmptyActionHandler = EmptyActionHandler(0)

        @JvmField
        val ONE: EmptyActionHandler = EmptyActionHandler(1)
    }
}
