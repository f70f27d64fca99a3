/*
 * Routes a one-argument callback to a method on one of three receivers, chosen by a kind fixed at
 * construction: the edit-profile activity, the career activity or the tags view model.
 */
package app.user.editprofile

import android.net.Uri
import android.widget.ImageView
import com.ixrivel.feature.user.model.UserEditTagsViewModel
import com.ixrivel.feature.user.ui.editprofile.UserEditProfileActivity
import com.ixrivel.feature.user.ui.editprofile.UserEditProfileCareerActivity

internal class EditProfileActivityCallback(
    private val kind: Int,
    private val receiver: Any
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        // The casts are not checked against kind, so a mismatched receiver or a null or
        // wrong-typed argument throws. Kinds 1 and 2 both pass a Uri to onAvatarPicked, kind 4
        // narrows any Number to Long, and any other kind goes to selectDrinkingCapacity.
        return when (kind) {
            0 -> (receiver as UserEditProfileActivity).loadEditProfileVideoThumbnail(p1 as ImageView)
            1 -> (receiver as UserEditProfileActivity).onAvatarPicked(p1 as Uri)
            2 -> (receiver as UserEditProfileActivity).onAvatarPicked(p1 as Uri)
            3 -> (receiver as UserEditProfileCareerActivity).onCareerSelected(p1 as String)
            4 -> (receiver as UserEditTagsViewModel).removeTag((p1 as Number).toLong())
            else -> (receiver as UserEditTagsViewModel).selectDrinkingCapacity(p1 as String)
        }
    }
}
