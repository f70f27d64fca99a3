package app.chat2

import com.alibaba.android.arouter.launcher.ARouter

/** The chat screens' ChatDataSource: a member's or card's profile opens the friend profile screen (kind as MediaDispatcher's, same for all). */
class FriendProfileOpener(val kind: Int) : ChatDataSource {
    override fun openFriendProfile(targetUserId: Long, groupId: Long, fromGroupChat: Boolean) {
        ARouter.getInstance().build("/user/friend_user_profile").withLong("target_user_id", targetUserId)
            .withBoolean("from_group_chat", fromGroupChat).withLong("groupId", groupId).navigation()
    }
}
