/*
 * Saves a new lock duration through the repository and wraps the outcome in a Result. It follows
 * the same branches as AutoLockViewModel.saveAutoLockMinutes, but the value is untyped: a
 * normalized Int on success, otherwise a failure value.
 */
package privatespace2

import hashing.HashUtils
import com.ixrivel.core.model.Resource
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceAutoLockMinutes
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceSettingsUpdateParams

private suspend fun saveAutoLockCoroutine(
    viewModel: AutoLockViewModel,
    lockMinutes: Int,
): Result<Any?> {
    val result3: Any
    val result4 = viewModel.repository.updateSettingsAndFetch(
        PrivateSpaceSettingsUpdateParams.lockDuration(lockMinutes)
    )
    result3 = when (result4) {
        is Resource.Success -> {
            // When the reply lacks minutes, the requested value is normalized instead. For
            // example, saving 5 with no minutes in the reply yields normalize(5).
            PrivateSpaceAutoLockMinutes.normalize(
                result4.data?.autoLockMinutes ?: lockMinutes
            )
        }

        is Resource.Loading -> {
            HashUtils.failure("保存失败")
        }

        is Resource.Error -> {
            HashUtils.failure(result4.msg.orEmpty().takeIf(String::isNotBlank) ?: "保存失败")
        }
    }
    return Result.success(result3)
}
