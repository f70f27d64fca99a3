package app.im.conversationgroup

import android.view.View
import app.location2.MediaPicker

/**
 * Clicks of the create-group sheet. Action 0 (the avatar button) picks one picture from the album
 * and shows it as the new group's avatar; the sheet hands it on with the name when confirmed.
 */
class CreateGroupSheetClickListener(
    private val sheet: CreateGroupSheet,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                // Does nothing once the sheet is no longer attached to an activity.
                val activity = sheet.activity ?: return
                MediaPicker.pickFromAlbum(activity) { uri -> if (sheet.isAdded) sheet.applyAvatar(uri) }
            }
        }
    }
}
