/*
 * Inflates the preview action sheet layout and builds its binding from the root LinearLayout, the
 * options container, the cancel text and one more required view. Lookups run in that order, and a
 * null result at any step skips to the single throw naming that step's ID.
 */
package app.privatespace.album

import android.view.View
import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.binding2.DialogPrivateSpaceAlbumPreviewActionSheetBinding

object AlbumPreviewSheetInflater :
    (LayoutInflater, ViewGroup?, Boolean) -> DialogPrivateSpaceAlbumPreviewActionSheetBinding {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean,
    ): DialogPrivateSpaceAlbumPreviewActionSheetBinding {
        // The view is added by hand only when requested. attachToParent true with a null parent
        // fails at the !!.
        val view = inflater.inflate(R.layout.dialog_private_space_album_preview_action_sheet, parent, false)
        if (attachToParent) {
            parent!!.addView(view)
        }
        // 记录当前查找的 ID，缺失时用于报错
        var missingId = 2131363294
        // This must be a LinearLayout, because AlbumPreviewActionSheet adds its option rows to it.
        val layoutOptions = ViewBindings.findChildViewById<View>(view, 2131363294) as LinearLayout?
        if (layoutOptions != null) {
            missingId = 2131364430
            val tvCancel = ViewBindings.findChildViewById<View>(view, 2131364430) as TextView?
            if (tvCancel != null) {
                missingId = 2131365249
                val spacer = ViewBindings.findChildViewById<View>(view, 2131365249)
                if (spacer != null) {
                    return DialogPrivateSpaceAlbumPreviewActionSheetBinding(
                        view as LinearLayout,
                        layoutOptions,
                        tvCancel,
                        spacer,
                    )
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
