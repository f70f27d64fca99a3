/*
 * Adapts the settings activity's onAvatarPicked into a (Uri) -> Unit callback, passing each Uri
 * through unchanged.
 */
package privatespace2

import android.net.Uri
import com.ixrivel.feature.im.privatespace.ui.settings.PrivateSpaceSettingsActivity

class AvatarPickedReference(
    private val kind: Int,
    private val receiver: PrivateSpaceSettingsActivity
) : (Uri) -> Unit {
    override fun invoke(p1: Uri) {
        receiver.onAvatarPicked(p1)
    }
}
