/*
 * Treats two conversations as equal when remark, nickname, avatar, group status and user group
 * status all match; other fields are ignored.
 */
package app.chat2

import com.ixrivel.service.im.api.ConversationVO

internal object ConversationEquality : Function2<ConversationVO?, ConversationVO?, Boolean> {
    /**
     * A null conversation compares equal to one whose five compared fields are all null.
     */
    override fun invoke(
        a: ConversationVO?,
        b: ConversationVO?
    ): Boolean =
        a?.remark == b?.remark &&
            a?.nickName == b?.nickName &&
            a?.avatar == b?.avatar &&
            a?.groupStatus == b?.groupStatus &&
            a?.userGroupStatus == b?.userGroupStatus
}
