package app.privatespace.group

/** The Java GroupState copied by field name, as its Kotlin callers write it. */
fun GroupState.copy(
    groupId: Long = _currentGroupId,
    labelId: Long = _currentLabelId,
    groupName: String = _currentGroupName,
    groupAvatar: String = _currentGroupAvatar,
    groupSignature: String = _currentGroupSignature,
    canEdit: Boolean = _canEditGroupInfo,
    loading: Boolean = _loading,
) = GroupState(groupId, labelId, groupName, groupAvatar, groupSignature, canEdit, loading)
