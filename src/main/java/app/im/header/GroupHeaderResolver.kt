package app.im.header

import android.content.Context
import app.im.group2.GroupRepository
import com.ixrivel.R
import com.ixrivel.core.model.Resource
import com.ixrivel.feature.im.data.dto.SocialGroupData
import com.ixrivel.service.im.api.ConversationVO
import com.ixrivel.service.im.api.IImRealtimeService

/** The group chat header: title, avatar and member count. */
object GroupHeaderResolver {

    data class GroupHeader(val title: String, val avatarUrl: String, val memberCount: Int)

    data class GroupHeaderUi(val title: String, val avatarUrl: String)

    /**
     * [group] is used when given, otherwise the group's detail is fetched. The title is the user's
     * group remark, then the group name, then the conversation's remark or nickname; the avatar is
     * the group's, then the conversation's. A [memberCount] above 0 wins over the group's count.
     */
    suspend fun resolve(
        conversation: ConversationVO?,
        groupId: Long,
        msgScope: Int,
        groupRepository: GroupRepository,
        imService: IImRealtimeService,
        group: SocialGroupData?,
        memberCount: Long,
    ): GroupHeader {
        val info = group ?: (groupRepository.getGroupDetail(groupId) as? Resource.Success)?.data
        val title = listOf(info?.userGroupRemark, info?.groupName, conversation?.remark, conversation?.nickName)
            .map { it?.trim().orEmpty() }
            .firstOrNull { it.isNotEmpty() }
            .orEmpty()
        val avatar = info?.groupAvatar?.trim().orEmpty().ifBlank { conversation?.avatar?.trim().orEmpty() }
        val count = if (memberCount > 0L) memberCount.toInt() else info?.currentMemberCount ?: 0
        return GroupHeader(title, avatar, count)
    }

    /** The member count is shown after the title only when it is above 0. */
    fun toUiModel(context: Context, header: GroupHeader): GroupHeaderUi {
        val title = if (header.memberCount > 0) {
            context.getString(R.string.chat_group_title_with_count, header.title, header.memberCount)
        } else {
            header.title
        }
        return GroupHeaderUi(title, header.avatarUrl)
    }
}
