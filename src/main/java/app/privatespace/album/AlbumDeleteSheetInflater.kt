/*
 * Inflates the album-deletion sheet layout and builds its binding, first checking that every
 * required child view exists. Views are looked up one at a time in a fixed order. missingId is set
 * to each ID just before its lookup, so a null result at any step drops out of the nested checks
 * to the single throw, which names the first missing view. The binding receives the root and six
 * views, and one more view only has to exist.
 */
package app.privatespace.album

import android.view.View
import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.binding2.DialogPrivateSpaceDeleteAlbumSheetBinding

object AlbumDeleteSheetInflater :
    (LayoutInflater, ViewGroup?, Boolean) -> DialogPrivateSpaceDeleteAlbumSheetBinding {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean,
    ): DialogPrivateSpaceDeleteAlbumSheetBinding {
        // The layout is inflated with the parent but not attached, and is added by hand only when
        // asked. attachToParent true with a null parent fails at the !! with a
        // NullPointerException.
        val view = inflater.inflate(R.layout.dialog_private_space_delete_album_sheet, parent, false)
        if (attachToParent) {
            parent!!.addView(view)
        }
        var missingId = 2131361974
        // If a view with this ID exists but is not a TextView, the cast throws ClassCastException
        // instead of the missing-view error.
        val btnCancel = ViewBindings.findChildViewById<View>(view, 2131361974) as TextView?
        if (btnCancel != null) {
            missingId = 2131361982
            val btnConfirm = ViewBindings.findChildViewById<View>(view, 2131361982) as TextView?
            if (btnConfirm != null) {
                missingId = 2131362713
                val ivClose = ViewBindings.findChildViewById<View>(view, 2131362713) as ImageView?
                if (ivClose != null) {
                    missingId = 2131364508
                    val tvCount = ViewBindings.findChildViewById<View>(view, 2131364508) as TextView?
                    if (tvCount != null) {
                        missingId = 2131364726
                        val tvTitle = ViewBindings.findChildViewById<View>(view, 2131364726) as TextView?
                        if (tvTitle != null) {
                            missingId = 2131365113
                            // 该视图只需存在，不放入绑定
                            if (ViewBindings.findChildViewById<View>(view, 2131365113) as TextView? != null) {
                                missingId = 2131365249
                                val spacer = ViewBindings.findChildViewById<View>(view, 2131365249)
                                if (spacer != null) {
                                    // The root must be a LinearLayout, otherwise this cast throws.
                                    return DialogPrivateSpaceDeleteAlbumSheetBinding(
                                        view as LinearLayout,
                                        btnCancel,
                                        btnConfirm,
                                        ivClose,
                                        tvCount,
                                        tvTitle,
                                        spacer,
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName throws its own exception if the ID is not a known resource.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
