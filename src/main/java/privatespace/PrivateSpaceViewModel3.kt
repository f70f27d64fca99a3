package privatespace

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.ixrivel.core.base.BaseViewModel
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceContactsRepository
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceRepository
import com.ixrivel.feature.im.privatespace.domain.builder.PrivateSpaceContactsListBuilder
import com.ixrivel.feature.im.privatespace.model.PrivateSpaceContactItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * 私密空间通讯录 ViewModel：加载好友与群聊，按搜索关键词过滤
 */
class PrivateSpaceViewModel3(
    internal val context: Context,
    internal val contactsRepository: PrivateSpaceContactsRepository,
    internal val spaceRepository: PrivateSpaceRepository,
) : BaseViewModel() {
    /** Set once a load has succeeded. */
    internal var isLocked = false
    /** True while a load runs; loadContacts clears it when it ends. */
    internal var isRequested = false
    /** Whether the last load succeeded. */
    internal val filterFlow = MutableStateFlow(false)
    internal val contactsFlow = MutableStateFlow<List<PrivateSpaceContactItem>>(emptyList())
    private val keywordFlow = MutableStateFlow("")

    val filteredContacts: StateFlow<List<PrivateSpaceContactItem>> =
        combine(contactsFlow, keywordFlow, PrivateSpaceContactsListBuilder::filter)
            .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())
    /** The empty state shows only after a successful load that found no contacts. */
    val emptyStateVisible: StateFlow<Boolean> =
        combine(filterFlow, contactsFlow) { loaded, contacts -> loaded && contacts.isEmpty() }
            .stateIn(viewModelScope, SharingStarted.Eagerly, false)
    val listVisible: StateFlow<Boolean> =
        contactsFlow.map { it.isNotEmpty() }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    init {
        viewModelScope.launch { observeMemberDataRevision(this@PrivateSpaceViewModel3) }
    }

    /** A load already running is not repeated unless force is set. */
    fun refresh(force: Boolean) {
        if (isRequested && !force) return
        isRequested = true
        viewModelScope.launch { loadContacts(this@PrivateSpaceViewModel3) }
    }

    fun updateSearchKeyword(keyword: String) {
        keywordFlow.value = keyword
    }
}
