/*
 * Saves the hide-entrance setting through the repository and turns the Resource reply into a
 * Kotlin Result. A success carries the returned settings, or a default PrivateSpaceSettings when
 * the data is null. An error or a Loading reply becomes an IllegalStateException failure.
 */
package privatespace2

import com.ixrivel.core.model.Resource
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceRepository
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceSettings
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceSettingsUpdateParams

internal suspend fun updateHideEntrance(owner: PrivateSpaceSettingsViewModel, hide: Boolean): Result<PrivateSpaceSettings> {
    val repository: PrivateSpaceRepository = owner.repository
    val updateParams = PrivateSpaceSettingsUpdateParams.hideEntrance(hide)
    val result = repository.updateSettingsAndFetch(updateParams)
    val value: Result<PrivateSpaceSettings> = when (result) {
        is Resource.Success -> {
            Result.success((result.data as PrivateSpaceSettings?) ?: PrivateSpaceSettings())
        }
        is Resource.Error -> {
            val msg = result.msg.orEmpty()
            // A null or blank server message falls back to the fixed save-failed text.
            Result.failure(IllegalStateException(if (msg.isBlank()) "保存失败" else msg))
        }
        Resource.Loading -> {
            Result.failure(IllegalStateException("保存失败"))
        }
    }
    return value
}
