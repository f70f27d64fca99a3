package app.im.group

import android.view.LayoutInflater
import app.ui.binding2.ActivityGroupMuteListBinding

/** Inflates the group mute list screen without a parent, so the root's layout params are not applied. */
object GroupMuteListBindingInflater : (LayoutInflater) -> ActivityGroupMuteListBinding {
    override fun invoke(inflater: LayoutInflater): ActivityGroupMuteListBinding =
        ActivityGroupMuteListBinding.inflate(inflater, null, false)
}
