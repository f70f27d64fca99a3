/*
 * Dispatches on mode. Mode 0 treats the argument as a back callback and finishes with a result.
 * Any other mode treats it as a sheet option and picks the avatar source.
 */
package app.im.group

import androidx.activity.OnBackPressedCallback
import app.base.CoreBottomActionSheetOption
import com.ixrivel.feature.im.publicspace.group.GroupProfileActivity

/**
 * An id other than album or camera does nothing, and a wrong argument type throws on the cast.
 */
class ProfileActionHandler(private val mode: Int, private val activity: GroupProfileActivity) :
    (Any?) -> Unit { override fun invoke(p1: Any?) { when (mode) { 0 -> { p1 as OnBackPressedCallback; activity.finishWithResult() } else -> { val opt = p1 as CoreBottomActionSheetOption; when (opt.id) { "album" -> activity.pickAvatarFromAlbum(); "camera" -> activity.pickAvatarFromCamera() } } } } }
