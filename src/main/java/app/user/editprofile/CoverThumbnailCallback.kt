/*
 * Wraps the edit-profile activity's cover thumbnail loader as a two-argument function and passes
 * the image view and string straight through.
 */
package app.user.editprofile

import android.widget.ImageView
import com.ixrivel.feature.user.ui.editprofile.UserEditProfileActivity

internal class CoverThumbnailCallback(
    private val receiver: UserEditProfileActivity
) : Function2<ImageView, String, Unit> {
    override fun invoke(p1: ImageView, p2: String) =
        receiver.loadEditProfileCoverThumbnail(p1, p2)
}
