package app.im.group

/**
 * Holds the group name, remark and avatar kept when leaving a group.
 */
data class QuitGroupSnapshot(
    val groupName: String,
    val groupRemark: String,
    val groupAvatar: String,
)
