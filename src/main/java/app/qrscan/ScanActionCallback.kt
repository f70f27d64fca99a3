/*
 * Runs one of two actions chosen by caseIndex. Case 0 passes arg as a string to the controller's
 * gesture helper result callback, and any other value opens a single-image gallery picker whose
 * pick goes to AlbumResultCallback. owner and arg must have the types the chosen case casts them
 * to, or invoke throws ClassCastException.
 */
package app.qrscan

import androidx.fragment.app.FragmentActivity as H_2
import app.im.migration.DialogFactory
import app.scantarget.ScanTarget as ImagePickCallback
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import java.io.Serializable

/**
 * Used as the result callback's action and as the "open gallery" action.
 */
class ScanActionCallback(
    private val owner: Any,
    private val arg: Serializable,
    private val caseIndex: Int
) : () -> Unit? {

    override fun invoke(): Unit? {
        return when (caseIndex) {
            0 -> {
                // GestureHelper action callback.
                val controller = owner as QrScanController
                // Yields null without delivering anything when no result callback is set.
                controller.gestureHelper.resultCallback?.deliverResult(arg as String)
            }
            else -> {
                // Opens the gallery to pick a single image.
                val fragment = owner as H_2
                val callback = arg as ImagePickCallback
                PictureSelector.create(fragment)
                    .openGallery(SelectMimeType.ofImage())
                    .setImageEngine(DialogFactory.createImageEngine())
                    .setSelectionMode(SELECTION_MODE_SINGLE)
                    .forResult(AlbumResultCallback(fragment, callback))
                Unit
            }
        }
    }

    companion object {
        private const val SELECTION_MODE_SINGLE = 1
    }
}
