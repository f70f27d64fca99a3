/*
 * Hands each ViewModel event to an OptionEventHandler created once per collection, suspending
 * while collecting.
 */
package app.user.editprofile

import com.ixrivel.feature.user.ui.editprofile.UserEditProfileOptionActivity

/**
 * ViewModel のイベントを [OptionEventHandler] で処理し続ける。
 */
suspend fun collectOptionEvents(activity: UserEditProfileOptionActivity) {
    activity.viewModel.events.collect(OptionEventHandler(activity))
}
