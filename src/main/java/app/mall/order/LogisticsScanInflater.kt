/*
 * Inflates the camera scan layout and builds a CameraPreviewBinding from it, or throws with the
 * resource name of the first required child view that cannot be found. The checks run in a fixed
 * nested order and i is set to each ID before its lookup, so on failure it names exactly the view
 * that was missing.
 */
package app.mall.order

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.camera.view.PreviewView
import androidx.viewbinding.ViewBindings
import app.binding2.CameraPreviewBinding
import app.ui.binding.IncludeTitleBarBinding
import com.ixrivel.feature.mall.ui.order.MallAfterSaleLogisticsScanOverlayView

class LogisticsScanInflater private constructor() : (LayoutInflater) -> CameraPreviewBinding {
    companion object {
        /**
         * The only instance, since the constructor is private; pass it wherever a (LayoutInflater)
         * -> CameraPreviewBinding is needed.
         */
        val FACTORY = LogisticsScanInflater()
    }

    override fun invoke(inflater: LayoutInflater): CameraPreviewBinding {
        // Inflated with no parent and not attached, so the caller must add rootView to a
        // hierarchy.
        val rootView: View = inflater.inflate(2131558503, null, false)
        var i = 2131363000
        val imageView = ViewBindings.findChildViewById<ImageView>(rootView, 2131363000)
        if (imageView != null) {
            i = 2131363506
            val titleBarView = ViewBindings.findChildViewById<View>(rootView, 2131363506)
            if (titleBarView != null) {
                // The returned title bar binding is discarded; the title bar view is not part of
                // CameraPreviewBinding.
                IncludeTitleBarBinding.bind(titleBarView)
                i = 2131363808
                val previewView = ViewBindings.findChildViewById<PreviewView>(rootView, 2131363808)
                if (previewView != null) {
                    i = 2131364049
                    // The overlay view must be present but is not passed to the binding.
                    if (ViewBindings.findChildViewById<MallAfterSaleLogisticsScanOverlayView>(rootView, 2131364049) != null) {
                        i = 2131365120
                        val statusText = ViewBindings.findChildViewById<TextView>(rootView, 2131365120)
                        if (statusText != null) {
                            // The cast assumes the layout root is a FrameLayout; any other root
                            // type throws ClassCastException here.
                            return CameraPreviewBinding(
                                rootView as FrameLayout,
                                imageView,
                                previewView,
                                statusText
                            )
                        }
                    }
                }
            }
        }
        val missingResource = rootView.resources.getResourceName(i)
        throw NullPointerException("Missing required view with ID: " + missingResource)
    }
}
