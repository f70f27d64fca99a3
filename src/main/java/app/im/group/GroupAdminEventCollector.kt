/*
 * Feeds the view model's event flow to a GroupAdminListObserver created with argument 1.
 */
package app.im.group

import com.ixrivel.feature.im.publicspace.group.GroupAdminListActivity

internal suspend fun GroupAdminListActivity.collectAdminEvents() {
        viewModel.events.collect(GroupAdminListObserver(this, 1))
    }
