/*
 * Builds the capture-screen binding in three steps. First it inflates the layout, then it looks up
 * each of the thirteen child views by ID through ViewLookup and casts it to its expected type, and
 * finally it passes the root and all children to the binding constructor. If any lookup returns
 * null, construction stops in missingView, so a binding is returned only when every child is
 * present. The layout and view IDs are resource constants, so a renamed or retyped view in the
 * layout breaks here at runtime, not at compile time.
 */
package app.camera

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.camera.view.PreviewView
import com.ixrivel.core.camera.CoreCaptureShutterView
import com.ixrivel.core.databinding.ActivityCoreCameraCaptureBinding
import views.ViewLookup

// Inflates the capture screen and binds every required child view.
object CameraCaptureBindingInflater : (LayoutInflater) -> ActivityCoreCameraCaptureBinding {
    override fun invoke(inflater: LayoutInflater): ActivityCoreCameraCaptureBinding {
        // Inflating with no parent and attachToRoot false leaves the root detached; the caller
        // must add binding.root to its window or container.
        val root = inflater.inflate(2131558450, null, false)
        // The nullable cast lets a missing view fall through to the elvis, while a view of the
        // wrong class throws ClassCastException instead.
        val captureShutter = ViewLookup.findChild(2131362108, root) as CoreCaptureShutterView?
            ?: missingView(root, 2131362108)
        val ivClose = ViewLookup.findChild(2131362713, root) as ImageView? ?: missingView(root, 2131362713)
        val ivFlashIcon = ViewLookup.findChild(2131362727, root) as ImageView? ?: missingView(root, 2131362727)
        val ivFlipIcon = ViewLookup.findChild(2131362760, root) as ImageView? ?: missingView(root, 2131362760)
        val ivPickIcon = ViewLookup.findChild(2131362863, root) as ImageView? ?: missingView(root, 2131362863)
        val ivSquareMask = ViewLookup.findChild(2131362983, root) as ImageView? ?: missingView(root, 2131362983)
        val llFlash = ViewLookup.findChild(2131363399, root) as LinearLayout? ?: missingView(root, 2131363399)
        val llFlip = ViewLookup.findChild(2131363513, root) as LinearLayout? ?: missingView(root, 2131363513)
        val previewView = ViewLookup.findChild(2131363807, root) as PreviewView? ?: missingView(root, 2131363807)
        val llBottomMask = ViewLookup.findChild(2131364339, root) as LinearLayout? ?: missingView(root, 2131364339)
        val llPickPhoto = ViewLookup.findChild(2131364340, root) as LinearLayout? ?: missingView(root, 2131364340)
        val tvBottomTitle = ViewLookup.findChild(2131364647, root) as TextView? ?: missingView(root, 2131364647)
        val tvTopTitle = ViewLookup.findChild(2131364888, root) as TextView? ?: missingView(root, 2131364888)

        // The root cast assumes the layout's top element is a FrameLayout; any other root type
        // throws ClassCastException here.
        return ActivityCoreCameraCaptureBinding(
            root as FrameLayout, captureShutter, ivClose, ivFlashIcon, ivFlipIcon,
            ivPickIcon, ivSquareMask, llFlash, llFlip, previewView,
            llBottomMask, llPickPhoto, tvBottomTitle, tvTopTitle
        )
    }

    /**
     * Returning Nothing lets this sit on the right of each elvis, so every looked-up view gets a
     * non-null type; the message uses the resource name rather than the raw integer ID.
     */
    private fun missingView(root: View, id: Int): Nothing =
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
}
