/*
 * Inflates the media-deletion sheet layout and builds its binding from the root LinearLayout, the
 * cancel, confirm and close views, the message text and one more required view. Lookups run in a
 * fixed order with missingId set before each, so the final throw names the first view that was not
 * found.
 */
package app.privatespace.album

import android.view.View
import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.binding2.DialogPrivateSpaceDeleteMediaSheetBinding

object DeleteMediaSheetInflater :
    (LayoutInflater, ViewGroup?, Boolean) -> DialogPrivateSpaceDeleteMediaSheetBinding {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean,
    ): DialogPrivateSpaceDeleteMediaSheetBinding {
        // The view is added by hand only when requested. attachToParent true with a null parent
        // fails at the !!.
        val view = inflater.inflate(R.layout.dialog_private_space_delete_media_sheet, parent, false)
        if (attachToParent) {
            parent!!.addView(view)
        }
        var missingId = 2131361974
        val btnCancel = ViewBindings.findChildViewById<View>(view, 2131361974) as TextView?
        if (btnCancel != null) {
            missingId = 2131361982
            val btnConfirm = ViewBindings.findChildViewById<View>(view, 2131361982) as TextView?
            if (btnConfirm != null) {
                missingId = 2131362713
                val ivClose = ViewBindings.findChildViewById<View>(view, 2131362713) as ImageView?
                if (ivClose != null) {
                    missingId = 2131364726
                    // 该视图只需存在，不放入绑定
                    if (ViewBindings.findChildViewById<View>(view, 2131364726) as TextView? != null) {
                        missingId = 2131365113
                        val tvMessage = ViewBindings.findChildViewById<View>(view, 2131365113) as TextView?
                        if (tvMessage != null) {
                            missingId = 2131365249
                            val spacer = ViewBindings.findChildViewById<View>(view, 2131365249)
                            if (spacer != null) {
                                return DialogPrivateSpaceDeleteMediaSheetBinding(
                                    view as LinearLayout,
                                    btnCancel,
                                    btnConfirm,
                                    ivClose,
                                    tvMessage,
                                    spacer,
                                )
                            }
                        }
                    }
                }
            }
        }
        // Reached on the first null lookup. getResourceName throws its own exception if the ID is
        // not a known resource.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
