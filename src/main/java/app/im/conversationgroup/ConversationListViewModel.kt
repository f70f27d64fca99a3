/*
 * Builds the state of the conversation list screen and keeps hidden conversation-group folders and
 * group previews in step with new messages. The uiState combines the default and msgScope = 1
 * conversation streams, private-space members, friends, the social-group map, the loading flag,
 * the hidden-from-public set and folder membership, and passes each combination to
 * ConversationListBuilder. The init block reloads the hidden store, connects the realtime service
 * and launches independent coroutines that load groups and members, fix sender previews, and
 * unhide folders. The unhide paths each read one snapshot of conversations through first(), and
 * they end by calling unmarkHidden on the store.
 */
package app.im.conversationgroup

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.im.group2.GroupRepository
import app.im.group2.ImConversationGroupRepository
import app.util3.saveConversationSummary
import com.ixrivel.core.base.BaseViewModel
import com.ixrivel.core.model.Resource
import com.ixrivel.feature.im.model.ImMessage
import com.ixrivel.feature.im.data.dto.SocialGroupData
import com.ixrivel.feature.im.data.dto.SocialGroupMemberData
import com.ixrivel.feature.im.data.local.ConversationGroupHiddenStore
import com.ixrivel.feature.im.data.local.ConversationGroupMembershipStore
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceMemberDto
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceRepository
import com.ixrivel.service.im.api.IImRealtimeService
import com.ixrivel.service.im.api.ImConversationListTip
import com.ixrivel.service.im.protocol.ImConversationIds
import com.ixrivel.service.im.protocol.ImRevokeNoticeCodec
import feed.interaction.FeedInteractionRepository
import feed.interaction.ImMainSettings
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentHashMap

class ConversationListViewModel(
  val appContext: Context,
  internal val imService: IImRealtimeService,
  val friendRepository: GroupRepository,
  feedInteractionService: ImMainSettings,
  val privateSpaceRepository: PrivateSpaceRepository,
  val conversationGroupRepository: ImConversationGroupRepository,
  internal val conversationGroupMembershipStore: ConversationGroupMembershipStore,
  val conversationGroupHiddenStore: ConversationGroupHiddenStore,
) : BaseViewModel() {

  /**
   * The cast requires the injected settings to be a FeedInteractionRepository; any other
   * implementation throws ClassCastException when the view model is built.
   */
  val feedState = (feedInteractionService as FeedInteractionRepository).badgeCount

  private val eventFlow = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
  val events = eventFlow.asSharedFlow()

  private val loadingState = MutableStateFlow(false)
  /**
   * Filled only by loadSocialGroups, keyed by resolved group id with non-positive ids dropped; its
   * keys are the groups that rejoinHiddenGroups marks.
   */
  val conversationsState = MutableStateFlow<Map<Long, SocialGroupData>>(emptyMap())
  val groupMembersState = MutableStateFlow<List<PrivateSpaceMemberDto>>(emptyList())

  // 记录每个会话最近一次看到的 lastSeq，用于判断是否收到新消息
  private val lastSeqByConversationId = ConcurrentHashMap<String, Long>()

  // Debounce timers for revoke notices, by conversation; each entry removes itself when done.
  val pendingRejoinGroups = ConcurrentHashMap<String, kotlinx.coroutines.Job>()

  /**
   * The inner combines pack three flows each into Triples so the outer combine takes four sources;
   * Eagerly starts collection at once in viewModelScope, with an empty, not-loading state until
   * every source has emitted.
   */
  val uiState = combine(
    combine(
      imService.observeConversations(),
      imService.observeConversations(msgScope = 1),
      groupMembersState,
    ) { imConversations, privateConversations, groupMembers ->
      Triple(imConversations, privateConversations, groupMembers)
    },
    friendRepository.observeFriends(),
    conversationsState,
    combine(
      loadingState,
      conversationGroupHiddenStore.let { imService.observeHiddenFromPublicMainList() },
      conversationGroupMembershipStore.membersByGroupId,
    ) { isLoading, hiddenFromPublic, membersMap ->
      Triple(isLoading, hiddenFromPublic, membersMap)
    },
  ) { conversationSources, friends, conversationMap, visibilityState ->
    ConversationListBuilder(this@ConversationListViewModel)(conversationSources, friends, conversationMap, visibilityState)
  }.stateIn(viewModelScope, SharingStarted.Eagerly, ImMessageListUiState(emptyList<ImMessage>(), false))

  init {
    // Runs synchronously before any launch below, so the coroutines that read hiddenById see the
    // current user's entries.
    conversationGroupHiddenStore.reloadForCurrentUser()
    // A failing connect is swallowed so construction still completes.
    runCatching { imService.connect() }
    // Marked before the loads, as the first commit's ViewModelLoadLambda does: the list state reads it as loaded.
    loadingState.value = true
    viewModelScope.launch {
      loadSocialGroups(forceRefresh = false)
    }
    // The private-space members, which the list's private-space filter reads, and again on each change of them.
    viewModelScope.launch {
      loadPrivateSpaceMembers()
    }
    viewModelScope.launch {
      observeMemberRevision(this@ConversationListViewModel)
    }
    viewModelScope.launch {
      refreshGroupSenderPreviews()
    }
    viewModelScope.launch {
      syncHiddenGroupIds()
    }
    viewModelScope.launch {
      unhideGroupsWithNewMessages()
    }
    viewModelScope.launch {
      // Each emission updates the baseline per conversation; a restore fires only on a strict
      // increase after a first sighting. Example: seq 10 is stored silently, then 12 restores,
      // then 12 again does nothing. The restore suspends inside collect, so later emissions wait
      // for it.
      imService.observeConversations().collect { conversations ->
        conversations.forEach { conversation ->
          val previousSeq = lastSeqByConversationId.put(conversation.conversationId, conversation.lastSeq)
          if (previousSeq != null && conversation.lastSeq > previousSeq) {
            restoreHiddenGroup(conversation.conversationId)
          }
        }
      }
    }
  }

  suspend fun refreshGroupSenderPreviews() {
    // The filter keeps a group conversation that needs a nickname: a revoke payload whose operator
    // is not the current user and has no usable nickname, or a plain preview from a sender who is
    // empty, a raw id or payload-like text. Senders marked as self are never refreshed.
    val groups = runCatching { imService.observeConversations().first() }.getOrDefault(emptyList())
      .filter { ImConversationIds.isGroup(it.conversationId) }
      .filter { it.lastMessageContent.isNotBlank() }
      .filter { conversation ->
        val previewText = conversation.lastMessageContent
        val senderName = conversation.lastMessageSenderName
        // 撤回提示缺少操作者昵称时需要刷新
        if (needsSenderNameRefresh(previewText) && ImRevokeNoticeCodec.isListPayload(previewText)) {
          return@filter true
        }
        val sender = senderName.trim()
        if (ImConversationListTip.isSelfSender(sender)) return@filter false
        // 已有可读昵称的发送者无需刷新，只处理空值、原始 id 或负载文本
        if (sender.isNotEmpty() && !sender.startsWith("{") && !sender.startsWith("[") && !sender.endsWith('"') &&
          !sender.all { it.isDigit() }
        ) {
          return@filter false
        }
        val content = previewText.trim()
        if (content.isEmpty() || ImRevokeNoticeCodec.isListPayload(content)) return@filter false
        // The separator must lie after the first character and before the last; a rejected ASCII
        // colon falls through to the full-width colon, not to a later ASCII one. Example: "Tom:
        // hi" gives index 3 and the readable prefix "Tom", so it is kept out; "12345: hi" has an
        // all-digit prefix and is refreshed; "hi" has no separator and is refreshed.
        val separatorIndex = content.indexOf(':').takeIf { it in 1 until content.lastIndex }
          ?: content.indexOf('\uFF1A').takeIf { it in 1 until content.lastIndex }
          ?: return@filter true
        val prefix = content.substring(0, separatorIndex).trim()
        if (prefix.startsWith("{") || prefix.startsWith("[") || prefix.endsWith('"') || prefix.all { it.isDigit() }) {
          return@filter true
        }
        content.substring(separatorIndex + 1).isBlank()
      }
      .take(8)
    if (groups.isNotEmpty()) {
      coroutineScope {
        groups.forEach { conversation ->
          launch { refreshGroupSenderPreview(conversation.conversationId) }
        }
      }
    }
  }

  suspend fun refreshGroupSenderPreview(conversationId: String) {
    val normalizedConversationId = conversationId.trim()
    if (normalizedConversationId.isEmpty()) return
    // Only conversations that resolve to a positive group id are handled; anything else returns
    // without a call.
    val groupId = ImConversationIds.resolveGroupId(normalizedConversationId) ?: return
    if (groupId <= 0L) return
    val resource = friendRepository.loadGroupMembers(groupId, forceRefresh = false)
    // A failed or non-success load counts as no members, and only active members supply nicknames.
    val members = if (resource is Resource.Success) {
      resource.data.orEmpty().filter { it.isActiveMember() }
    } else {
      emptyList()
    }
    if (members.isEmpty()) return
    val memberNameMap = friendRepository.toMemberNameMap(members)
    if (memberNameMap.isEmpty()) return
    // Errors from the service are swallowed, so one group's failure does not cancel its sibling
    // refreshes.
    runCatching {
      imService.refreshGroupConversationSenderPreview(
        normalizedConversationId,
        0,
        senderNickByUserId = memberNameMap,
      )
    }
  }

  /** 隐藏分组的成员会话有新消息时，恢复该分组会话并解除隐藏。 */
  private suspend fun restoreHiddenGroup(conversationId: String) {
    val normalizedConversationId = conversationId.trim()
    if (normalizedConversationId.isEmpty()) return
    // Folder conversations are skipped; only member conversations lead to their owning folder
    // through the membership store.
    if (ImConversationIds.isConversationGroupFolder(normalizedConversationId)) return
    val groupId = conversationGroupMembershipStore.groupIdOf(normalizedConversationId)
    if (groupId == null || !conversationGroupHiddenStore.isHidden(groupId)) return
    val folderConversationId = ImConversationIds.conversationGroupFolderConversationId(groupId)
    val hasConversation = runCatching {
      imService.observeConversations().first().any { it.conversationId == folderConversationId }
    }.getOrDefault(false)
    // If the folder conversation is already in the list, only the hidden mark is cleared.
    if (hasConversation) {
      conversationGroupHiddenStore.unmarkHidden(groupId)
      return
    }
    // Without saved metadata, the summary is written with an empty nickname and a null avatar; the
    // mark is cleared only after the save returns.
    val snapshot = conversationGroupHiddenStore.metaOf(groupId)
    saveConversationSummary(
      service = imService,
      conversationId = groupId,
      nickname = snapshot?.groupName.orEmpty(),
      avatar = snapshot?.groupAvatar,
    )
    conversationGroupHiddenStore.unmarkHidden(groupId)
  }

  /** 隐藏分组的成员会话在隐藏后有新消息或未读时，写回分组会话并解除隐藏。 */
  suspend fun unhideGroupsWithNewMessages() {
    // Works on one snapshot of the hidden map; groups hidden after this read are not seen.
    val hiddenIds = conversationGroupHiddenStore.hiddenById.value
    if (hiddenIds.isEmpty()) return
    val conversations = runCatching { imService.observeConversations().first() }.getOrDefault(emptyList())
    val conversationsById = conversations.associateBy { it.conversationId }
    hiddenIds.forEach { (groupId, meta) ->
      val conversationId = ImConversationIds.conversationGroupFolderConversationId(groupId)
      // A folder already present in the list is unhidden without checking its members.
      if (!conversationsById.containsKey(conversationId)) {
        val members = conversationGroupMembershipStore.membersOf(groupId)
        // Returns from this group only, leaving it hidden and the summary unwritten.
        if (members.isEmpty()) return@forEach
        // Members missing from the snapshot count as seq 0.
        val maxMemberSeq = members.maxOfOrNull { memberConversationId ->
          conversationsById[memberConversationId]?.lastSeq ?: 0L
        } ?: 0L
        val hasUnreadMember = members.any { memberConversationId ->
          val vo = conversationsById[memberConversationId] ?: return@any false
          !vo.isMuted && vo.unreadCount > 0
        }
        // Stays hidden unless activity followed the hide. Example: maxLastSeqAtHide 40 with member
        // seqs 38 and 41 restores, since 41 > 40; seqs up to 40 with only a muted member showing 3
        // unread stays hidden.
        if (maxMemberSeq <= meta.maxLastSeqAtHide && !hasUnreadMember) return@forEach
        saveConversationSummary(
          service = imService,
          conversationId = groupId,
          nickname = meta.groupName,
          avatar = meta.groupAvatar,
        )
      }
      conversationGroupHiddenStore.unmarkHidden(groupId)
    }
  }

  /** 主列表中仍存在的分组/群会话解除隐藏残留。 */
  suspend fun syncHiddenGroupIds() {
    val conversations = runCatching { imService.observeConversations().first() }.getOrDefault(emptyList())
    // A folder conversation gives its folder group id; otherwise a non-system conversation of type
    // 2 gives its trimmed, non-empty targetId.
    val groupIds = conversations
      .mapNotNull { conv ->
        ImConversationIds.resolveConversationGroupFolderId(conv.conversationId)
          ?: conv.targetId.trim().takeIf {
            conv.conversationType == 2 &&
              it.isNotEmpty() &&
              !ImConversationIds.isSystem(conv.conversationId)
          }
      }
      .distinct()
    if (groupIds.isNotEmpty()) {
      conversationGroupHiddenStore.unmarkHidden(groupIds)
      // coroutineScope suspends until any work that syncAllGroupMembers launches on this scope
      // completes.
      coroutineScope { syncAllGroupMembers(this, groupIds, this@ConversationListViewModel) }
    }
  }

  /** 撤回提示（或普通文本）是否缺少可显示的操作者昵称。 */
  private fun needsSenderNameRefresh(content: String): Boolean {
    // Blank text needs no refresh and any non-payload text does; a payload needs one only when its
    // operator is someone else with no sanitized nickname, which includes a decode that yields
    // null.
    val trimmed = content.trim()
    if (trimmed.isEmpty()) return false
    if (!ImRevokeNoticeCodec.isListPayload(trimmed)) return true
    val meta = ImRevokeNoticeCodec.decode(trimmed)
    if (ImRevokeNoticeCodec.isOperatorCurrentUser(meta)) return false
    return ImRevokeNoticeCodec.sanitizeDisplayName(meta?.operatorNickname).isEmpty()
  }

  suspend fun rejoinHiddenGroups() {
    val groupIds = conversationsState.value.keys
    if (groupIds.isEmpty()) return
    // Runs one group at a time, and runCatching isolates each failure so the rest are still
    // marked.
    for (groupId in groupIds) {
      runCatching {
        imService.markConversationUserRejoinedGroup(
          ImConversationIds.buildGroup(groupId),
          groupId = groupId,
        )
      }
    }
  }

  /** 加载群列表并按 groupId 建立索引。 */
  suspend fun loadSocialGroups(forceRefresh: Boolean) {
    when (val resource = friendRepository.getGroupList(refresh = forceRefresh)) {
      is Resource.Success -> {
        val groups = resource.data.orEmpty()
        // If two groups resolve to the same id, toMap keeps the later one.
        val groupMap = groups.mapNotNull { group ->
          val groupId = group.resolvedGroupId()
          if (groupId > 0L) groupId to group else null
        }.toMap()
        // A non-success result leaves the previous map and skips the rejoin pass.
        conversationsState.value = groupMap
        rejoinHiddenGroups()
      }
      else -> Unit
    }
  }

  companion object {
    /**
     * Static entry points that delegate to the instance; as members of the same class they can
     * also reach the private restoreHiddenGroup.
     */
    @JvmStatic suspend fun refreshGroupSenderPreview(vm: ConversationListViewModel, conversationId: String) = vm.refreshGroupSenderPreview(conversationId)
    @JvmStatic suspend fun syncHiddenGroupIds(vm: ConversationListViewModel) = vm.syncHiddenGroupIds()
    @JvmStatic suspend fun refreshGroupSenderPreviews(vm: ConversationListViewModel) = vm.refreshGroupSenderPreviews()
    @JvmStatic suspend fun unhideGroupsWithNewMessages(vm: ConversationListViewModel) = vm.unhideGroupsWithNewMessages()
    @JvmStatic suspend fun restoreHiddenGroup(vm: ConversationListViewModel, conversationId: String) = vm.restoreHiddenGroup(conversationId)
  }
}
