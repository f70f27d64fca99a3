package privatespace

import androidx.lifecycle.viewModelScope
import com.ixrivel.core.base.BaseViewModel
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceRepository
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceSettings
import com.ixrivel.service.im.api.IImRealtimeService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * 私密空间主页 ViewModel：页头（空间名称与头像）与消息页签的未读数
 */
class PrivateSpaceViewModel(
    internal val repository: PrivateSpaceRepository,
    internal val imService: IImRealtimeService,
) : BaseViewModel() {
    /** The default space name shows until the settings load. */
    val titleState = MutableStateFlow(PrivateSpaceHeaderUi(PrivateSpaceSettings.DEFAULT_SPACE_NAME, ""))

    /** Unread count over the private-space conversations (msgScope 1), never negative. */
    val unreadCount: StateFlow<Int> = imService.observeConversations(1)
        .map { list -> list.sumOf { it.unreadCount }.coerceAtLeast(0) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, 0)

    suspend fun loadSettings() = privatespace.loadSettings(this)

    /** The header loads once on creation; the main screen reloads it on later resumes. */
    init {
        viewModelScope.launch { loadSettings() }
    }
}
