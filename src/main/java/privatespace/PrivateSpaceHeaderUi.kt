package privatespace

/**
 * 私密空间页头：空间名称与头像地址
 */
data class PrivateSpaceHeaderUi(
    val title: String,
    val avatarUrl: String,
)
