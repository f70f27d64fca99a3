/*
 * Hands each event from the ViewModel's events flow to a FieldEventHandler created once per
 * collection, suspending while collecting.
 */
package app.user.editprofile

import com.ixrivel.feature.user.ui.editprofile.UserEditProfileFieldActivity

/**
 * ViewModel のイベントを [FieldEventHandler] で処理し続ける。
 */
suspend fun collectFieldEvents(activity: UserEditProfileFieldActivity) {
    activity.viewModel.events.collect(FieldEventHandler(activity))
}
