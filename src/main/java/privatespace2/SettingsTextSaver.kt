package privatespace2

import com.ixrivel.feature.im.privatespace.ui.settings.PrivateSpaceSettingsTextEditAppEvent
import kotlinx.coroutines.flow.Flow

/** The settings text editor's events, as it reads them: the view model's event flow. */
@Suppress("UNCHECKED_CAST")
val PrivateSpaceViewModel.appEvent: Flow<PrivateSpaceSettingsTextEditAppEvent>
    get() = eventFlow as Flow<PrivateSpaceSettingsTextEditAppEvent>
