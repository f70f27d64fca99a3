/*
 * Turns each state from the view model into the member list, showing either every member or a
 * preview of at most memberPreviewSize, and updates the expand control to match.
 */
package app.privatespace.group

import androidx.core.view.isVisible
import com.ixrivel.feature.im.privatespace.ui.group.PrivateSpaceGroupIntroductionActivity

internal suspend fun PrivateSpaceGroupIntroductionActivity.collectMembers() {
    viewModel.stateFlow.collect {
        // A null state is skipped, so the list shown before stays on screen.
        it ?: return@collect
        allMembers = it.members
        memberAdapter.list = ResultUtils.callWithCatch {
            // Example: with a preview size of 5 and isAll false, 8 members give the first 5 and 3
            // members give all 3; a preview size of 0 or less gives an empty list.
            if (it.isAll || it.members.size < memberPreviewSize) {
                ArrayList(it.members)
            } else if (memberPreviewSize > 0) {
                ArrayList(it.members.take(memberPreviewSize))
            } else {
                emptyList()
            }
        }.getOrDefault(emptyList())
        binding.rvMember.adapter = memberAdapter
        binding.ivOpenMembers.setImageResource(
            if (it.isAll) R.mipmap.personsetting_img_admin_up
            else R.mipmap.personsetting_img_admin_down
        )
        // The expand row shows only when there are more members than the preview holds, for
        // example 8 members against 5.
        binding.llOpenMembers.isVisible = it.members.size > memberPreviewSize
    }
}
