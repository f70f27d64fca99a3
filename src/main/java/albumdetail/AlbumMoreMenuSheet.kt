package albumdetail

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import app.privatespace.album.AlbumPreviewActionSheet
import com.ixrivel.feature_im.R

/** The album detail's more menu: rename and delete, in the private space's action sheet. */
object AlbumMoreMenuSheet {
    fun show(activity: FragmentActivity, onRename: () -> Unit, onDelete: () -> Unit) {
        val sheet = AlbumPreviewActionSheet()
        sheet.arguments = bundleOf(
            "option_ids" to arrayOf("rename", "delete"),
            "option_labels" to arrayOf(
                activity.getString(R.string.private_space_rename_album_dialog_title),
                activity.getString(R.string.private_space_album_detail_delete_album),
            ),
        )
        sheet.onOptionSelected = { if (it == "rename") onRename() else onDelete() }
        sheet.show(activity.supportFragmentManager, "AlbumMoreMenuSheet")
    }
}
