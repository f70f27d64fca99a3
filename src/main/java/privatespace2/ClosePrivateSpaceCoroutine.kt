/*
 * Reads the current members, then closes the private space with the password. Success returns
 * those pre-close members. Failure returns a failure value carrying the server message or a fixed
 * fallback text.
 */
package privatespace2

import hashing.HashUtils
import com.ixrivel.core.model.Resource

internal suspend fun closePrivateSpaceCoroutine(
    viewModel: PrivateSpaceSettingsViewModel,
    password: String,
): Result<Any?> {
    val result4: Any
    // Loading or an error here yields an empty list rather than stopping the close.
    val memberIds =
        when (val membersResult = viewModel.repository.fetchMembers()) {
            is Resource.Success -> membersResult.data.orEmpty()
            is Resource.Loading -> emptyList()
            is Resource.Error -> emptyList()
        }
    val result5 = viewModel.repository.closePrivateSpace(password)
    result4 = when (result5) {
        is Resource.Success -> memberIds
        is Resource.Loading -> {
            HashUtils.failure("关闭私密空间失败")
        }

        is Resource.Error -> {
            HashUtils.failure(result5.msg.orEmpty().takeIf(String::isNotBlank) ?: "关闭私密空间失败")
        }
    }
    return Result.success(result4)
}
