package groupchat

import app.im.group2.GroupRepository
import com.ixrivel.core.base.BaseViewModel
import com.ixrivel.core.model.Resource
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The group nickname screen's view model: saves the user's nickname in one group and reports the
 * outcome on [saveResult] (null until a save has been tried).
 */
class GroupMyNickViewModel(
    private val groupRepository: GroupRepository,
) : BaseViewModel() {

    val saveResult = MutableStateFlow<Boolean?>(null)

    suspend fun updateGroupNick(groupId: Long, nick: String) {
        val result = groupRepository.setGroupNick(groupId, nick.trim())
        if (result is Resource.Error) {
            result.msg?.takeIf { it.isNotBlank() }?.let { showToast(it) }
        }
        saveResult.value = result is Resource.Success<*>
    }
}
