/*
 * Passes every tag catalog value from the ViewModel to one ViewStateObserver, suspending while the
 * collection runs.
 */
package app.user.editprofile

import com.ixrivel.feature.user.ui.editprofile.UserEditProfileCareerActivity

/**
 * ViewModel のタグカタログを [ViewStateObserver] で購読し続ける。
 */
suspend fun collectTagCatalog(activity: UserEditProfileCareerActivity) {
    activity.viewModel.tagCatalog.collect(ViewStateObserver(1, activity))
}
