package imgroup

/**
 * The group whose remark is being edited on the group remark screen, with the remark as last saved.
 */
data class RemarkState(
    val groupId: Long,
    val groupName: String,
    val remark: String,
)
