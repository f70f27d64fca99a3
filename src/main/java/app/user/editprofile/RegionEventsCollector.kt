/*
 * Hands each ViewModel event to a RegionEventHandler created once per collection, suspending while
 * collecting.
 */
package app.user.editprofile

import com.ixrivel.feature.user.ui.editprofile.UserEditProfileRegionActivity

/**
 * ViewModel のイベントを [RegionEventHandler] で処理し続ける。
 */
suspend fun collectRegionEvents(activity: UserEditProfileRegionActivity) {
    activity.viewModel.events.collect(RegionEventHandler(activity))
}
