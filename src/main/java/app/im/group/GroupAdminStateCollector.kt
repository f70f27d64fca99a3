/*
 * Feeds the view model's state flow to a GroupAdminListObserver created with argument 0.
 */
package app.im.group

import com.ixrivel.feature.im.publicspace.group.GroupAdminListActivity

internal suspend fun GroupAdminListActivity.collectAdminState() {
        viewModel.state.collect(GroupAdminListObserver(this, 0))
    }
