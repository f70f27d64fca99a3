/*
 * Handles a profile screen callback by index: index 0 finishes with a result whatever the
 * argument, and any other index treats the argument as a bottom sheet option.
 */
package app.privatespace.group

import app.base.CoreBottomActionSheetOption
import com.ixrivel.feature.im.privatespace.ui.group.PrivateSpaceGroupProfileActivity

class ProfileCallback(private val activity: PrivateSpaceGroupProfileActivity, private val index: Int) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (index) {
            0 -> activity.finishWithResult()
            else -> {
                // Any other argument type throws ClassCastException; option ids other than album
                // and camera are ignored.
                p1 as CoreBottomActionSheetOption
                if (p1.id == "album") {
                    activity.pickAvatarFromAlbum()
                } else if (p1.id == "camera") {
                    activity.pickAvatarFromCamera()
                }
            }
        }
    }
}
