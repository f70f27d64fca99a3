/*
 * Saves settings through the repository and maps its Resource to a Result. Success becomes Unit,
 * while an error or a Loading state becomes a failure carrying a message.
 */
package privatespace2

import com.ixrivel.core.model.Resource
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceSettingsUpdateParams
import app.util3.failureResult

internal suspend fun PrivateSpaceViewModel.updateSettings(
    params: PrivateSpaceSettingsUpdateParams
): Result<Unit> {
    val resource = repository.updateSettingsAndFetch(params)
    val result = when (resource) {
        is Resource.Success -> Result.success(Unit)
        is Resource.Error -> {
            // A null or blank error message falls back to fixed text.
            val message = if (resource.msg.isNullOrBlank()) "\u4fdd\u5b58\u5931\u8d25" else resource.msg.orEmpty()
            failureResult(message)
        }
        Resource.Loading -> failureResult("\u4fdd\u5b58\u5931\u8d25")
    }
    return result
}
