/*
 * Reacts to each batch of detected barcodes. An empty list does nothing. A single result is passed
 * to the gesture detector view with a no-op handler and handled after 1000 ms. Several results are
 * either all passed on with a picking callback in multi-select mode, or reduced to the one that
 * SharedState selects.
 */
package app.qrscan

import app.dispatch4.SharedState
import app.feedback.ScanFeedback
import com.google.mlkit.vision.common.InputImage as ScanFrame
import com.google.mlkit.vision.barcode.common.Barcode as ResultBounds

class ScanListHandler(
    private val owner: QrScanController,
    private val gestureCallback: ScanFrame
) : (List<ResultBounds>) -> Unit {

    override fun invoke(results: List<ResultBounds>) {
        when {
            results.size == 1 -> {
                ScanFeedback.instance.onDetected()
                owner.mCustomGestureDetectorView.a(
                    gestureCallback,
                    results,
                    EmptyActionHandler.ZERO
                )
                owner.handleBarcode(results[0], SCAN_RESULT_DELAY_DEFAULT)
            }
            results.size > 1 -> {
                ScanFeedback.instance.onDetected()
                if (owner.gestureHelper.isMultiSelect) {
                    owner.mCustomGestureDetectorView.a(
                        gestureCallback,
                        results,
                        ScanUiCallback(owner, 2)
                    )
                } else {
                    // If nothing is selected, the batch is dropped without feedback to the view or
                    // handling.
                    val selected = SharedState.instance.selectResult(results) ?: return
                    owner.mCustomGestureDetectorView.a(
                        gestureCallback,
                        listOf(selected),
                        EmptyActionHandler.ONE
                    )
                    owner.handleBarcode(selected, SCAN_RESULT_DELAY_DEFAULT)
                }
            }
        }
    }

    companion object {
        private const val SCAN_RESULT_DELAY_DEFAULT = 1000L
    }
}
