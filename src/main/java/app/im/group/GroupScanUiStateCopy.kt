package app.im.group

/** Named-argument copy of the Java state class, as the scan-join screen and its loaders call it. */
fun GroupScanUiState.copy(
    groupId: Long = this.groupId,
    groupName: String = this.groupName,
    groupAvatar: String = this.groupAvatar,
    memberCount: Int = this.memberCount,
    joining: Boolean = this.joining,
    isAlreadyMember: Boolean = this.isAlreadyMember,
    requiresAdminReview: Boolean = this.requiresAdminReview,
    inviteAllowed: Boolean = this.inviteAllowed,
    applySubmitted: Boolean = this.applySubmitted,
): GroupScanUiState = GroupScanUiState(
    groupId, groupName, groupAvatar, memberCount, joining, isAlreadyMember, requiresAdminReview, inviteAllowed,
    applySubmitted,
)
