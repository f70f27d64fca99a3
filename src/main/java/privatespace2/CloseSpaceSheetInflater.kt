/*
 * Builds a CloseSpaceSheetBinding from the close_space_sheet layout. The layout is inflated
 * without being attached, and is added to the parent only when asked. Each required child is then
 * looked up in a fixed order. missingId holds the id of the view currently being looked for, so
 * the first absent view is the one named in the thrown error. BINDING_INFLATER exposes one shared
 * instance, so callers can pass the inflater as a plain function.
 */
package privatespace2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBindings
import app.ui.binding2.CloseSpaceSheetBinding
import app.ui.binding2.MultiLayoutBinding
import com.ixrivel.feature.im.privatespace.ui.widget.ImPrivateSpaceNumericKeypadView
import com.ixrivel.feature_im.R

/** Inflates the close-space sheet layout and binds its required views. */
class CloseSpaceSheetInflater : ( LayoutInflater, ViewGroup?, Boolean ) -> CloseSpaceSheetBinding {

    /**
     * p1 is the inflater, p2 the optional parent and p3 whether to attach. When p3 is true, p2
     * must be non-null, or the !! throws a NullPointerException.
     */
    override fun invoke( p1 : LayoutInflater, p2 : ViewGroup?, p3 : Boolean ) : CloseSpaceSheetBinding {
        // With attachToRoot false, the call returns the inflated root itself, which the binding
        // needs as its root view.
        val root = p1.inflate(R.layout.close_space_sheet, p2, false)
        if (p3) {
            p2!!.addView(root)
        }
        // missingId is set just before each lookup, so after any null it still names the view that
        // failed. For example, if lockIcon is absent it holds R.id.lockIcon.
        var missingId: Int
        missingId = R.id.cancelView
        val cancelView = ViewBindings.findChildViewById<TextView>(root, R.id.cancelView)
        if (cancelView != null) {
            missingId = R.id.confirmButton
            val confirmButton = ViewBindings.findChildViewById<TextView>(root, R.id.confirmButton)
            if (confirmButton != null) {
                missingId = R.id.lockIcon
                val lockIcon = ViewBindings.findChildViewById<ImageView>(root, R.id.lockIcon)
                if (lockIcon != null) {
                    missingId = R.id.moreButton
                    val moreButton = ViewBindings.findChildViewById<ImageView>(root, R.id.moreButton)
                    if (moreButton != null) {
                        missingId = R.id.numericKeypadView
                        val numericKeypadView = ViewBindings.findChildViewById<ImPrivateSpaceNumericKeypadView>(root, R.id.numericKeypadView)
                        if (numericKeypadView != null) {
                            missingId = R.id.multiLayout
                            val multiLayout = ViewBindings.findChildViewById<View>(root, R.id.multiLayout)
                            if (multiLayout != null) {
                                // The multiLayout child is wrapped in its nested
                                // MultiLayoutBinding rather than kept as a plain view.
                                val multiLayoutBinding = MultiLayoutBinding.bind(multiLayout)
                                missingId = R.id.reportButton
                                val reportButton = ViewBindings.findChildViewById<TextView>(root, R.id.reportButton)
                                if (reportButton != null) {
                                    missingId = R.id.titleView
                                    val titleView = ViewBindings.findChildViewById<TextView>(root, R.id.titleView)
                                    if (titleView != null) {
                                        missingId = R.id.tvMessageConfirm
                                        val tvMessageConfirm = ViewBindings.findChildViewById<TextView>(root, R.id.tvMessageConfirm)
                                        if (tvMessageConfirm != null) {
                                            missingId = R.id.uploadPanel
                                            val uploadPanel = ViewBindings.findChildViewById<View>(root, R.id.uploadPanel)
                                            if (uploadPanel != null) {
                                                // The root is cast to NestedScrollView, so a layout
                                                // whose root has a different type fails here with
                                                // ClassCastException.
                                                return CloseSpaceSheetBinding(
                                                    root as NestedScrollView,
                                                    cancelView,
                                                    confirmButton,
                                                    lockIcon,
                                                    numericKeypadView,
                                                    multiLayoutBinding,
                                                    titleView,
                                                    tvMessageConfirm,
                                                    uploadPanel,
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup returned null. getResourceName turns the numeric id
        // into its full resource name for the message.
        val name = root.resources.getResourceName(missingId)

        // The failure surfaces as a NullPointerException carrying that name, never as a null
        // return.
        throw NullPointerException("Missing required view with ID: $name")
    }

    companion object {
        /**
         * This single stateless instance is shared, so callers do not create a new inflater each
         * time.
         */
        val BINDING_INFLATER: ( LayoutInflater, ViewGroup?, Boolean ) -> CloseSpaceSheetBinding = CloseSpaceSheetInflater()
    }
}
