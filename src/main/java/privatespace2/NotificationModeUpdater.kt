/*
 * Sends one notification-mode update through the view model's repository and turns the returned
 * Resource into a Kotlin Result.
 */
package privatespace2

import com.ixrivel.core.model.Resource
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceMessageNotificationMode
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceSettings
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceSettingsUpdateParams

class NotificationModeUpdater(val viewModel: MessageNotificationViewModel, val mode: PrivateSpaceMessageNotificationMode) {
    suspend fun update(): Result<PrivateSpaceMessageNotificationMode> {
        return when (val resource: Resource<PrivateSpaceSettings?> = viewModel.repository.updateSettingsAndFetch(PrivateSpaceSettingsUpdateParams.notificationMode(mode))) {
            is Resource.Success -> return Result.success(resource.data?.messageNotificationMode ?: mode)
            is Resource.Error -> {
                val msg: String = resource.msg ?: ""
                // Null, empty or whitespace-only messages are replaced by a fixed fallback text.
                return Result.failure(Exception(if (msg.isBlank()) "保存失败" else msg))
            }
            // A Loading answer is treated as a failure with the same fallback text.
            Resource.Loading -> return Result.failure(Exception("保存失败"))
        }
    }
}
