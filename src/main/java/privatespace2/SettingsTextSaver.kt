package privatespace2

import com.ixrivel.core.model.Resource
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceSettingsUpdateParams
import com.ixrivel.feature.im.privatespace.ui.settings.PrivateSpaceSettingsTextEditAppEvent
import kotlinx.coroutines.flow.Flow

/** The settings text editor's events, as it reads them: the view model's event flow. */
@Suppress("UNCHECKED_CAST")
val PrivateSpaceViewModel.appEvent: Flow<PrivateSpaceSettingsTextEditAppEvent>
    get() = eventFlow as Flow<PrivateSpaceSettingsTextEditAppEvent>

/**
 * Saves the edited name or remark; on success the editor is sent Back, on failure the server's
 * message (or a generic one) becomes the failure that launchWithResult reports.
 */
suspend fun PrivateSpaceViewModel.updateSettings(params: PrivateSpaceSettingsUpdateParams): Result<Unit> =
    when (val result = repository.updateSettings(params)) {
        is Resource.Success -> {
            events.emit(PrivateSpaceSettingsTextEditAppEvent.Back)
            Result.success(Unit)
        }
        is Resource.Error -> Result.failure(IllegalStateException(result.msg ?: "update settings failed"))
        Resource.Loading -> Result.failure(IllegalStateException("update settings failed"))
    }
