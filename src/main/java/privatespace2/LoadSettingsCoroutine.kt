/*
 * Fetches the private space settings and wraps the outcome in a Result. A success with no data is
 * replaced by default-constructed settings.
 */
package privatespace2

import hashing.HashUtils
import com.ixrivel.core.model.Resource
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceSettings

private suspend fun loadSettingsCoroutine(
    viewModel: PrivateSpaceSettingsViewModel,
): Result<Any?> {
    val result3 = viewModel.repository.fetchSpaceSettings()
    val result2: Any =
        when (result3) {
            is Resource.Success -> {
                result3.data ?: PrivateSpaceSettings()
            }

            is Resource.Loading -> {
                HashUtils.failure("加载设置失败")
            }

            is Resource.Error -> {
                // A null or blank server message falls back to the fixed load-failure text, as
                // does the Loading case.
                HashUtils.failure(result3.msg.orEmpty().takeIf(String::isNotBlank) ?: "加载设置失败")
            }
        }
    return Result.success(result2)
}
