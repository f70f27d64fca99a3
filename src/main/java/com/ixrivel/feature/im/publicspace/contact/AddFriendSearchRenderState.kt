package com.ixrivel.feature.im.publicspace.contact

import addfriend.ui.SearchPageState
import android.view.View
import app.ui.binding2.EditInputBinding
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.coroutines.flow.update

/**
 * Shows the no-result state of the add-friend search, and opens the profile of the user a search
 * found; the target is cleared first, so each search opens it once.
 */
internal fun EditInputBinding.renderState(state: SearchPageState) {
    layoutEmpty.root.visibility = if (state.showNoResult) View.VISIBLE else View.GONE
    val userId = state.navigateUserId ?: return
    val host = root.context as? AddFriendSearchActivity ?: return
    host.viewModel.mutableState.update { SearchPageState(it.keyword, it.showNoResult, null) }
    ARouter.getInstance().build("/user/friend_user_profile").withLong("target_user_id", userId).withBoolean("from_add_friend", true).navigation(host)
}
