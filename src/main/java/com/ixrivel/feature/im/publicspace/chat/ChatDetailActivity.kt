/*
 * Runs a chat screen for one-to-one and group conversations in public-space styling and hands most
 * of the work to a ChatDetailHost built in initView. That host is given the binding, the view
 * model, a callback that opens a user profile, and this activity. The activity keeps the title bar
 * current through selection and title callbacks. The more icon opens a chat info screen, and its
 * result refreshes the title and read state, can mark the peer deleted, and decides whether the
 * screen stays open with input disabled or closes. The lifecycle callbacks read screenHost, which
 * is set only in initView, so initView must run before them.
 */
package com.ixrivel.feature.im.publicspace.chat

import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.chat2.ChatDetailHost
import app.chat2.PanelMode
import app.chat2.ChatDetailViewModel
import app.chat2.SelectionModeListener
import app.chat2.TitleListener
import com.alibaba.android.arouter.facade.annotation.Route
import com.ixrivel.core.share.ShareNavigationPlaybackGate
import com.ixrivel.feature.im.publicspace.group.GroupChatInfoActivity
import com.ixrivel.service.im.protocol.ImConversationIds
import app.location2.AppHelper
import app.location2.MediaPermissionHelper as MediaLoadDefaults
import app.location2.ToastMessage
import contact.FriendDeletedNotifier
import app.ui.binding2.ChatInputBinding as ActivityChatDetailBinding
import app.chat.ui.ActivityChatDetailBindingInflater
import app.privatespace.chat.ChatInputAccessor
import kotlinx.coroutines.launch
import app.chat2.ChatDataSource
import com.alibaba.android.arouter.launcher.ARouter
import app.chat.ui.BaseChatDetailActivity
import app.chat.ui.openChatInfoCoroutine
import app.util3.AuthSession

@Route(path = "/im/chat_detail_activity")
class ChatDetailActivity : BaseChatDetailActivity<ActivityChatDetailBinding>(ActivityChatDetailBindingInflater::inflate),
    SelectionModeListener, TitleListener {

    /**
     * Read only in the chat info result, when a deleted friend with a positive peer id is
     * reported. Reading it before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var friendDeletedNotifier: FriendDeletedNotifier

    // ── ViewModel ─────────────────────────────────────────────
    val viewModel: ChatDetailViewModel by viewModels()

    // ── Screen host ───────────────────────────────────────────
    lateinit var screenHost: ChatDetailHost

    // ── Chat info launcher ───────────────────────────────────
    private val chatInfoLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        viewModel.refreshPeerTitle()
        // This runs for every result, including a cancelled one: the peer title is re-read and
        // pending reads are flushed before the result code is checked.
        viewModel.flushPendingReadOnOpen = true
        viewModel.flushPendingRead()
        // A non-OK result leaves the screen open, and the extras are not read.
        if (result.resultCode != RESULT_OK) return@registerForActivityResult
        val intent = result.data
        // Comparing with == true turns a missing intent or extra into false.
        val friendDeleted = intent?.getBooleanExtra(
            "result_friend_deleted",
            false
        ) == true
        val clearedHistory = intent?.getBooleanExtra(
            "result_clear_chat_history",
            false
        ) == true
        // With deleted=true and cleared=false the screen stays open with input disabled. With
        // deleted=true and cleared=true it falls through to finish. With deleted=false, any OK
        // result finishes.
        if (friendDeleted) {
            // Only positive ids are reported as deleted.
            val deletedId = viewModel.peerUserId
            if (deletedId > 0L) {
                friendDeletedNotifier.store.markDeleted(deletedId)
            }
            if (!clearedHistory) {
                // Turns input off so nothing more can be sent to a peer who is no longer a friend,
                // while the history stays visible.
                screenHost.inputAllowed = false
                val hostViewModel = screenHost.viewModel
                hostViewModel.refreshPeerTitle()
                hostViewModel.markForeground()
                return@registerForActivityResult
            }
        }
        // This is reached by every OK result that the branch above did not return from.
        finish()
    }

    // ── BaseActivity contract ─────────────────────────────────
    override fun initView() {
        // The ChatDataSource lambda sends the target user id, the group id and the from-group flag
        // to the friend profile route.
        screenHost = ChatDetailHost(
            this,
            ChatInputAccessor(binding),
            viewModel,
            ChatDataSource { targetUserId, groupId, fromGroupChat ->
                ARouter.getInstance().build("/user/friend_user_profile").withLong("target_user_id", targetUserId)
                    .withBoolean("from_group_chat", fromGroupChat).withLong("groupId", groupId).navigation()
            },
            this,
            this
        )
        screenHost.setupWindowInsets()
        setupPublicTitleBar()
        setRightIcon(R.drawable.ic_more) {
            // The conversation id, type, group id and title are read when the icon is tapped, so
            // the latest view-model values are used.
            requestOpenChatInfo(viewModel.currentConversationId(), viewModel.chatType, viewModel.groupId, viewModel.chatTitle.value)
        }
        // The screen is bound only here, from the intent the activity was created with.
        screenHost.bindFromIntent(intent)
    }

    override fun initData() {}

    // ── Title bar ─────────────────────────────────────────────
    private fun setupPublicTitleBar() {
        setBackVisible(true)
        val titleLayout = binding.titleLayout
        titleLayout.root.setBackgroundColor(
            ContextCompat.getColor(this, R.color.header_color)
        )
        val lightTextColor = ContextCompat.getColor(this, R.color.msg_white)
        titleLayout.tvTitle.apply {
            setTextColor(lightTextColor)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            typeface = Typeface.DEFAULT_BOLD
        }
        titleLayout.groupTitleView.apply {
            setTextColor(lightTextColor)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            typeface = Typeface.DEFAULT_BOLD
        }
        // The group title block stays hidden until onGroupTitleChanged shows it.
        titleLayout.layoutGroupTitle.visibility = View.GONE
    }

    // ── Observer registration ─────────────────────────────────
    override fun initObserver() {
        registerBaseEvents(viewModel)
        screenHost.startObservers()
    }

    // ── Selection mode ────────────────────────────────────────
    override fun onSelectionModeChanged(
        selectionMode: Boolean,
        selectedCount: Int,
        selectableCount: Int,
        isAllSelected: Boolean
    ) {
        val titleLayout = binding.titleLayout
        val rightIcon = titleLayout.ivRight
        val rightText = titleLayout.tvRightText
        val leftText = titleLayout.tvLeftText

        // In selection mode the back arrow and the more icon give way to a cancel text and a
        // selection title. The normal branch reverses this.
        if (selectionMode) {
            titleLayout.ivBack.visibility = View.GONE
            leftText.visibility = View.VISIBLE
            leftText.text = getString(R.string.cancel)
            // Cancelling only clears the selection in the view model, and this listener is not
            // called directly from here.
            leftText.setOnClickListener { viewModel.clearSelection() }
            titleLayout.layoutGroupTitle?.visibility = View.GONE
            val tvTitle = titleLayout.tvTitle
            tvTitle?.visibility = View.VISIBLE
            tvTitle.text = getString(R.string.chat_selection_count)
            rightIcon.visibility = View.GONE
            rightText.visibility = View.GONE
            // Removing the listener stops a hidden right text from keeping a handler from an
            // earlier state.
            rightText.setOnClickListener(null)
        } else {
            leftText.visibility = View.GONE
            leftText.setOnClickListener(null)
            setBackVisible(true)
            rightText.visibility = View.GONE
            rightText.setOnClickListener(null)
            rightIcon.visibility = View.VISIBLE
            // The title is restored by replaying the title handlers with the current view-model
            // values. Both handlers return early while selection.value.active is still true.
            if (viewModel.isGroupChat()) {
                onGroupTitleChanged(
                    viewModel.chatTitle.value,
                    viewModel.groupAvatar.value
                )
            } else {
                onTitleChanged(viewModel.chatTitle.value, viewModel.showSpiritBadgeState.value)
            }
        }
    }

    // ── Title handlers ────────────────────────────────────────
    override fun onTitleChanged(title: String, showSpiritBadge: Boolean) {
        // This guard keeps title updates that arrive during selection from overwriting the
        // selection title.
        if (viewModel.selection.value.active) return
        // Group titles are drawn only by onGroupTitleChanged.
        if (viewModel.isGroupChat()) {
            return
        }
        val titleLayout = binding.titleLayout
        titleLayout.layoutGroupTitle.visibility = View.GONE
        titleLayout.tvTitle.visibility = View.VISIBLE
        // A blank title, whether empty or only whitespace, is shown as the default chat title.
        val resolvedTitle = if (title.isBlank()) getString(R.string.chat_default_title) else title
        val tvTitle = binding.titleLayout.tvTitle
        tvTitle.text = resolvedTitle
        // Badge is 14dp square, at least 1px.
        val badge: Drawable? = if (showSpiritBadge) {
            ContextCompat.getDrawable(tvTitle.context, R.drawable.ic_spirit_badge)?.let { drawable ->
                val size = (14 * tvTitle.resources.displayMetrics.density).toInt().coerceAtLeast(1)
                drawable.mutate().apply { setBounds(0, 0, size, size) }
            }
        } else {
            null
        }
        // The gap is 4dp, truncated: at density 2.75 it is 11px. With no badge it is 0.
        tvTitle.compoundDrawablePadding =
            if (showSpiritBadge) (tvTitle.resources.displayMetrics.density * 4.0f).toInt() else 0
        // setCompoundDrawablesRelative uses the bounds already set on the drawable, which is why
        // setBounds is called above. The badge sits at the end side, which is the right in LTR
        // layouts.
        tvTitle.setCompoundDrawablesRelative(null, null, badge, null)
    }

    override fun onGroupTitleChanged(title: String, groupAvatarUrl: String) {
        // Like the single-peer handler, this does nothing while a selection is active.
        if (viewModel.selection.value.active) return
        val resolvedTitle = if (title.isBlank()) getString(R.string.chat_default_title) else title
        val titleLayout = binding.titleLayout
        val tvTitle = titleLayout.tvTitle
        val layoutGroupTitle = titleLayout.layoutGroupTitle
        val groupAvatar = titleLayout.groupAvatar
        val groupTitleView = titleLayout.groupTitleView
        // The single title is hidden and the group block shown, the opposite of onTitleChanged.
        tvTitle?.visibility = View.GONE
        layoutGroupTitle?.visibility = View.VISIBLE
        groupTitleView?.text = resolvedTitle
        if (groupAvatar != null) {
            // A blank URL skips loading and shows ic_club directly. Otherwise ic_club is passed in
            // both drawable slots of the loader.
            if (groupAvatarUrl.isNotBlank()) {
                MediaLoadDefaults.loadCenterCropImageDefaults(
                    this,
                    groupAvatarUrl,
                    groupAvatar,
                    R.drawable.ic_club,
                    R.drawable.ic_club,
                    32
                )
            } else {
                groupAvatar.setImageResource(R.drawable.ic_club)
            }
        }
    }

    // ── Activity lifecycle ────────────────────────────────────
    override fun onCreate(savedInstanceState: Bundle?) {
        // Logging runs before super.onCreate, so it happens before the base class sets anything
        // up.
        AppHelper.logOnCreate(this, savedInstanceState)
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        ShareNavigationPlaybackGate.onDestinationOpened()
        AppHelper.logActivityEvent(this, "onResume", "")
        screenHost.onResume()
    }

    override fun onPause() {
        AppHelper.logActivityEvent(this, "onPause", "")
        // Pending runnables are cleared first, and the panel is closed only while the host is not
        // restoring its list.
        screenHost.clearPendingRunnables()
        if (!screenHost.restoringList) {
            screenHost.switchPanel(PanelMode.NONE, false)
        }
        super.onPause()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes later reads of intent return this new one.
        setIntent(intent)
        AppHelper.logOnNewIntent(this, intent)
    }

    override fun onDestroy() {
        AppHelper.logActivityEvent(this, "onDestroy", "")
        // The host is disposed before super.onDestroy.
        screenHost.dispose()
        super.onDestroy()
    }

    // ── Chat info navigation ──────────────────────────────────
    override fun onToastMessage(message: ToastMessage) { screenHost.showMessage(message) }

    /**
     * Opens the chat info screen from a coroutine in the lifecycle scope.
     */
    fun requestOpenChatInfo(
        conversationId: String,
        conversationType: Int,
        groupId: Long,
        displayName: String
    ) {
        // The job is launched in lifecycleScope, so it is cancelled when the activity is
        // destroyed.
        lifecycleScope.launch { openChatInfoCoroutine(conversationId, conversationType, groupId, displayName) }
    }

    /**
     * Starts GroupChatInfoActivity for group conversations (type 1), otherwise ChatInfoActivity.
     */
    fun launchChatInfo(
        conversationId: String,
        conversationType: Int,
        groupId: Long,
        displayName: String
    ) {
        // Only the group intent carries groupId, and the group screen gets displayName as both
        // groupName and userName.
        val intent = if (conversationType == 1) {
            Intent(this, GroupChatInfoActivity::class.java).apply {
                putExtra("conversationId", conversationId)
                putExtra("conversationType", conversationType)
                putExtra("groupId", groupId)
                putExtra("groupName", displayName)
                putExtra("userName", displayName)
                putExtra("openedFromChatDetail", true)
            }
        } else {
            Intent(this, ChatInfoActivity::class.java).apply {
                putExtra("conversationId", conversationId)
                putExtra("conversationType", conversationType)
                putExtra("userName", displayName)
                putExtra("openedFromChatDetail", true)
                // The peer id is resolved from the conversation id and the signed-in user's id
                // string, and 0 is used when the resolver returns null.
                putExtra("target_user_id", ImConversationIds.resolvePeerUserId(conversationId, AuthSession.getUserIdString()) ?: 0L)
            }
        }
        // Both screens report back through chatInfoLauncher, whose callback handles the
        // deleted-friend and cleared-history flags.
        chatInfoLauncher.launch(intent)
    }
}
