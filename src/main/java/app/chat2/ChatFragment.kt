/*
 * Drives a chat screen for a host activity. It reads the conversation from an Intent, builds the
 * message list and input bar, collects the view model's flows, and routes message taps to
 * previews, profiles and other screens. Most state lives in shared mutable fields: scrolling,
 * inset and panel code all read and write stickToBottom, panelMode, keyboardHeight and
 * keyboardPadding. The host must call bindFromIntent before startObservers, because the collectors
 * use chatAdapter and selectionFooterBinding, which bindFromIntent initialises. The host calls
 * dispose at the end. Scrolls are usually posted several times at growing delays, because bubble
 * and panel heights settle only after later layout passes.
 */
package app.chat2

import android.text.Spanned
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import com.ixrivel.feature.im.publicspace.chat.ChatVideoCaptureConfirmActivity
import android.graphics.Rect
import android.os.Build
import android.os.Looper
import android.os.Parcelable
import android.os.SystemClock
import android.os.Vibrator
import android.os.VibratorManager
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.call2.CallMediaType
import app.privatespace.chat.ChatInputAccessor
import app.chat.bubble.MessageActionListener
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.style.PictureSelectorStyle
import com.ixrivel.app.MainActivity
import com.ixrivel.core.share.CoreShareCardKind
import com.ixrivel.feature.im.data.local.ChatWarningBannerPrefs
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceMainNavigator
import com.ixrivel.feature.im.privatespace.ui.main.PrivateSpaceMainActivity
import com.ixrivel.feature.im.publicspace.chat.forward.ChatForwardPickActivity
import com.ixrivel.feature.im.shared.adapter.chat.ChatAdapter
import com.ixrivel.feature.im.shared.model.ChatMessage
import com.ixrivel.feature.im.shared.model.ChatReplyQuote
import com.ixrivel.feature.im.shared.model.MessageType
import com.ixrivel.feature.mall.data.AndroidApiHelper
import com.ixrivel.service.im.protocol.ImConversationIds
import com.ixrivel.service.im.protocol.ImMentionTarget
import app.util3.DimenUtils
import common.EmojiPickers
import app.util3.ImagePreviewLauncherKt as ImagePreviews
import app.util3.showSoftKeyboard
import app.base.CoreBottomActionSheetOption
import app.util3.ReplyQuoteHelper
import app.util3.AuthSession
import common.ActionSheets
import app.location2.Logger2
import app.location2.AppHelper
import app.location2.MediaPicker
import app.location2.TextMessage
import app.location2.ResourceText
import app.location2.ToastHelper
import app.location2.ToastMessage
import app.ui.binding2.ChatInputBinding
import app.ui.binding2.ActivityPrivateSpaceChatDetailBinding as PrivateChatLayoutBinding
import footer.SelectionFooterBinding
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.chat.media.MediaFileUtils
import app.chat.media.FileTypes
import app.chat.media.VoicePlaybackManager
import app.chat.mention.ChatMentionSpan as MentionSpan
import androidx.lifecycle.repeatOnLifecycle
import app.im.sticker.AddItem
import app.im.sticker.Sticker
import app.im.sticker.StickerAdapter
import app.im.sticker.StickerItem
import app.im.sticker.StickerStore

/**
 * The primary constructor takes titleListener before hostCallbacks. The secondary constructor
 * takes them in the other order and swaps them when it delegates, so callers of either form get
 * the same wiring.
 */
class ChatFragment(
    val activity: FragmentActivity,
    views: ChatInputAccessor,
    @JvmField val viewModel: ChatDetailViewModel,
    navigator: ChatDataSource,
    val titleListener: TitleListener?,
    val hostCallbacks: SelectionModeListener?
) {
    /** As the private-space chat screen builds it (its profile opener is a FriendProfileOpener). */
    constructor(
        activity: FragmentActivity, inputAccessor: ChatInputAccessor, viewModel: ChatDetailViewModel, mediaDispatcher: FriendProfileOpener,
        onSelectionModeListener: SelectionModeListener?, onTitleListener: TitleListener?,
    ) : this(activity, inputAccessor, viewModel, mediaDispatcher, onTitleListener, onSelectionModeListener)

    /**
     * Kept as the ChatInputView type. The screen getter below casts it back to ChatInputAccessor
     * on every read.
     */
    val views: ChatInputView = views
    /**
     * Used to open a user's profile when an avatar or a contact card is tapped.
     */
    val navigator: ChatDataSource = navigator

    /**
     * Every view lookup in this class goes through this getter, so the cast runs on each access
     * rather than once.
     */
    private val screen: ChatInputAccessor
        get() = views as ChatInputAccessor
    val binding: ChatInputAccessor get() = screen

    /**
     * Set together with revealPending while the first list is hidden and positioned. While it is
     * true, postScrollToBottom does nothing.
     */
    var revealInProgress = false
    /**
     * Cleared in the same step that ends the reveal. revealInProgress is cleared only when this
     * was still set, so that step runs once per reveal.
     */
    var revealPending = false
    /**
     * Holds the single pending delayed bottom scroll. postScrollToBottom removes the previous one
     * before it posts a new one, so scrolls do not pile up.
     */
    var scrollToBottomRunnable: ChatScrollRunnable? = null
    /**
     * False until restoreDraft's load finishes. Until then, afterTextChanged does not save the
     * input as the draft, so an empty field cannot overwrite a saved draft before it loads.
     */
    var draftRestored = false
    /**
     * An uptimeMillis deadline. bindFromIntent and submitInitialMessages set it 800 ms ahead, and
     * postScrollToBottom ignores requests before it passes.
     */
    var autoScrollBlockedUntil = 0L
    /**
     * Raised around programmatic setText calls. The text watcher then neither opens the mention
     * picker nor saves the cleared text as a draft.
     */
    var suppressTextWatcher = false
    /**
     * True from bindFromIntent until finishInitialScroll. While it is true, postInitialScroll may
     * post and the new-messages badge stays hidden.
     */
    var initialScrollActive = false
    var draftChanged = false
    var initialScrollRunnable: ChatDetailRunnable? = null
    var draftJob: Job? = null
    var entryHandled = false
    var preDrawListener: ScrollToPositionOnPreDraw? = null
    @JvmField var imageLoadListener: ImageLoadListener? = null
    /**
     * True while the first list is being positioned. isListSettling reports it, so adapter inserts
     * and onResume do not scroll during that time.
     */
    var listRevealing = false
    var pendingMessages: List<ChatMessage>? = null
    var deferredScrollRunnable: ChatDetailRunnable? = null
    var pendingLayoutRunnable: Runnable? = null
    var pendingAvatarSync = false
    lateinit var chatAdapter: ChatAdapter
    var keyboardLayoutListener: GlobalLayoutListener? = null
    /**
     * The message list's bottom padding, captured once in bindFromIntent. resetListPadding
     * restores it, and the bottom-scroll maths subtracts it.
     */
    var listBasePaddingBottom = 0
    var listExtraPadding = 0
    /**
     * Either 0 or a keyboard height of at least 80 px. Readers treat anything under 80 as no
     * keyboard.
     */
    var keyboardHeight = 0
    @JvmField var inputGravityDeferred = false
    /**
     * The last real keyboard height. Opening the emoji panel uses it as the starting height when
     * the keyboard is already gone.
     */
    var lastKeyboardHeight = 0
    var navigationBarInset = 0
    /**
     * Bottom padding kept for the input bar while the keyboard rises in place of a closing panel.
     * switchPanel(KEYBOARD) sets it to the panel height plus the navigation inset, with a floor of
     * 80 px.
     */
    var keyboardPadding = 0
    /**
     * The input container's own bottom padding, captured in setupWindowInsets.
     * updateInputBarPadding adds keyboard or inset padding on top of this base.
     */
    var inputBarBasePadding = 0
    /**
     * An uptimeMillis deadline, set 800 ms past each reveal. isListSettling stays true until it
     * passes.
     */
    var settleUntil = 0L
    var voiceMode = false
    var muted = false
    var inputBarLayoutListener: LayoutStableListener? = null
    var inputBarSettleRunnable: Runnable? = null
    var panelAnimator: ValueAnimator? = null
    var panelAnimating = false
    /**
     * Read by onGlobalLayoutChanged and onImeInsets. While it is true, they leave the keyboard
     * height alone.
     */
    var imeAnimationRunning = false
    var panelLayoutListener: ChatLayoutChangeListener? = null
    /**
     * The height the emoji panel should open at. onKeyboardHeightChanged and animatePanelTo set
     * it, and hideEmojiPanel resets it to 0.
     */
    var emojiPanelHeight = 0
    /**
     * Type 1 marks a group conversation. bindFromIntent forces 1 for group ids, and calls are only
     * offered when this is not 1.
     */
    var conversationType = 0
    /**
     * True while the emoji panel is being swapped for the keyboard. The panel stays visible until
     * onImeInsets or animateToKeyboard resize it and finishKeyboardShow hides it.
     */
    var switchingToKeyboard = false
    var groupId = 0L
    var switchStartHeight = 0
    /**
     * Scope 1 skips the friend check in ensureCanCall. It also makes back navigation open the
     * private-space main screen instead of the regular main screen.
     */
    var messageScope = 0
    var switchAnimating = false
    /**
     * Null means the intent did not say. ensureCanCall then asks the friend repository for the
     * peer.
     */
    var isFriend: Boolean? = null
    /**
     * True unless isFriend is explicitly false, so an unknown friendship still allows input.
     */
    var inputAllowed: Boolean
        get() = isFriend != false
        set(value) { isFriend = value }
    var autoScrollSuspended = false
    var finishing = false
    var messageCount = 0
    lateinit var selectionFooterBinding: SelectionFooterBinding
    /**
     * Saved just before an image or video preview opens. restoreListState puts it back, and
     * restoringList tells onResume to restore instead of scrolling to the bottom.
     */
    var savedListState: Parcelable? = null
    var peerIsFriend = false
    var restoringList = false
    /**
     * Set by animatePanelHeight. It lets alignLastMessage and scrollToLatestIfNeeded pin the last
     * message even when stickToBottom is false.
     */
    var forceScroll = false
    var stickerAdapter: StickerAdapter? = null
    var pendingCallType: CallMediaType? = null
    var jumpPending = false
    var jumpHidden = false
    /**
     * Becomes true once the unread divider has been on screen. After that the jump badge stays
     * hidden until the next bindFromIntent.
     */
    var dividerSeen = false
    var scrollOnResume = false
    /**
     * Makes onResume try the notification-permission prompt at most once per instance. A
     * shared-preferences flag limits it further, to once ever.
     */
    var notificationPromptChecked = false
    val toaster: ToastTipController = ToastTipController({ screen.inputContainer }, activity)
    var conversationId = ""
    /**
     * True until the first list arrives. showMessages sends that first list through
     * submitInitialMessages instead of the incremental path.
     */
    var firstLoad = true
    /**
     * Whether new content should keep the list at its last message. The scroll listener sets it to
     * whether the list can no longer scroll down. Panel changes, sends and reveals set it back to
     * true.
     */
    var stickToBottom = true
    /**
     * The messageFingerprint of the last message in the last list shown. showMessages scrolls only
     * when this changes.
     */
    var lastMessageFingerprint = ""
    /**
     * A message to jump to and highlight. It comes from the intent or from a quote lookup, and is
     * cleared once a list containing it is shown.
     */
    var targetMessageId = ""
    /**
     * The scroll runnables posted by onResume. Each one removes itself when it runs, and
     * clearPendingRunnables cancels the rest.
     */
    val pendingRunnables = ArrayList<Runnable>()
    var panelMode: PanelMode = PanelMode.NONE
    /**
     * Each insert into the adapter triggers maybeScrollToBottom. Removals and plain changes do
     * not.
     */
    val adapterObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = maybeScrollToBottom()
    }
    var title = ""
    /**
     * Holds the value of the view model's groupAvatar flow. It is passed as the second argument of
     * onGroupTitleChanged.
     */
    var groupSubtitle = ""
    /**
     * Activity-result launchers must be registered before the activity reaches STARTED, so this
     * object has to be built early in the activity's creation. Each ChatResultHandler gets a
     * distinct code from 1 to 9 so that one handler class can tell which launcher returned.
     */
    val pickLauncher = activity.registerForActivityResult(ActivityResultContracts.OpenDocument(), ChatResultHandler(this, 1)::onActivityResult)
    val multiPickLauncher = activity.registerForActivityResult(ActivityResultContracts.RequestPermission(), ChatResultHandler(this, 2)::onActivityResult)
    /**
     * The multiple-permissions launcher. The hold-to-record button uses it to ask for
     * RECORD_AUDIO.
     */
    val requestLauncher = activity.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), ChatResultHandler(this, 3)::onActivityResult)
    val locationLauncher: ActivityResultLauncher<Intent> =
        activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ChatResultHandler(this, 4)::onActivityResult)
    val contactLauncher: ActivityResultLauncher<Intent> =
        activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ChatResultHandler(this, 5)::onActivityResult)
    /**
     * Launched with the captured-video confirm screen in onMediaSourcePicked.
     */
    val fileLauncher: ActivityResultLauncher<Intent> =
        activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ChatResultHandler(this, 6)::onActivityResult)
    val transferLauncher: ActivityResultLauncher<Intent> =
        activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ChatResultHandler(this, 7)::onActivityResult)
    /**
     * Launched with the image editor for a captured photo in onMediaSourcePicked.
     */
    val redPacketLauncher: ActivityResultLauncher<Intent> =
        activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ChatResultHandler(this, 8)::onActivityResult)
    /**
     * Launched by forwardSelected with the forward target picker.
     */
    val forwardLauncher: ActivityResultLauncher<Intent> =
        activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ChatResultHandler(this, 9)::onActivityResult)

    companion object {
        // Delays in milliseconds for repeated bottom scrolls. Later passes catch bubbles whose
        // height changes after images load or text reflows.
        val BOTTOM_SCROLL_DELAYS = longArrayOf(0L, 100L, 300L, 500L)
        val SHORT_SCROLL_DELAYS = longArrayOf(0L, 100L)
        // Window-insets animation is available from API 30. Many keyboard paths here branch on
        // this flag.
        val USE_INSETS_ANIMATION = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
        // View ids inside a message row that have their own tap handling. A touch on any of them
        // does not close the panels.
        val MESSAGE_TOUCH_TARGET_IDS = intArrayOf(2131362496, 2131362673, 2131364967, 2131362636)

        // Trims the id, returns -1 for an empty id, and otherwise returns the first message
        // matching on id, clientMsgId or serverMsgId. Blank client and server ids never match. For
        // example, "  m1 " finds a message whose serverMsgId is "m1".
        fun indexOfMessage(id: String, list: List<ChatMessage>): Int {
            val target = id.trim()
            if (target.isEmpty()) return -1
            return list.indexOfFirst { message ->
                message.id == target ||
                    !message.clientMsgId.isBlank() && message.clientMsgId == target ||
                    !message.serverMsgId.isBlank() && message.serverMsgId == target
            }
        }

        // Scrolls by what is left of the range, plus extra. Example: range 1600, extent 1200,
        // offset 350 and extra 0 give 400 - 350 = 50 px. Non-positive results do nothing.
        fun scrollByRemaining(view: RecyclerView, extra: Int) {
            val range = view.computeVerticalScrollRange() - view.computeVerticalScrollExtent()
            if (range <= 0) return
            val dy = range - view.computeVerticalScrollOffset() + extra
            if (dy > 0) {
                view.scrollBy(0, dy)
            }
        }

        // Views without LayoutParams are skipped. When the height already matches, force only
        // requests a layout instead of reassigning the params.
        fun setHeight(height: Int, view: View, force: Boolean) {
            val layoutParams = view.layoutParams ?: return
            val same = layoutParams.height == height
            if (same && !force) return
            if (!same) {
                layoutParams.height = height
                view.layoutParams = layoutParams
            } else {
                view.requestLayout()
            }
        }

        // Returns the measured height first, then a positive declared height, and 0 otherwise.
        // Special negative LayoutParams sizes are ignored, so a hidden panel still reports its
        // fixed size.
        fun resolvePanelHeight(layout: LinearLayout): Int {
            val height = layout.height
            if (height > 0) return height
            val layoutParams = layout.layoutParams
            if (layoutParams != null) {
                val declared = layoutParams.height.takeIf { it > 0 }
                if (declared != null) return declared
            }
            return 0
        }

        // This is the whole scrollable range, not the distance from the current offset. Callers
        // use it to tell whether the list can scroll at all.
        fun remainingScrollDistance(view: RecyclerView): Int =
            view.computeVerticalScrollRange() - view.computeVerticalScrollExtent()

        // Messages whose bubbles tend to grow after layout need an extra pass to reach the bottom.
        fun needsExtraScroll(message: ChatMessage?): Boolean {
            if (message == null) return false
            if (message.replyQuote != null) return true
            // Text needs the extra pass when it holds an emoji code point or is 120 characters or
            // longer. "hi" gives false, 150 plain letters give true, and empty text gives false.
            return when (message.type) {
                MessageType.TEXT -> {
                    val content = message.content
                    !((content.isEmpty() || !content.codePoints().anyMatch(EmojiCodePointPredicate())) &&
                        message.content.length < 120)
                }
                MessageType.IMAGE, MessageType.VIDEO, MessageType.VOICE, MessageType.FILE, MessageType.EMOJI -> true
                else -> false
            }
        }

        // Prefers the trimmed clientMsgId and falls back to the trimmed id. Voice playback uses it
        // as the message's key.
        fun messageKey(message: ChatMessage): String {
            val clientMsgId = message.clientMsgId.trim()
            return if (clientMsgId.isEmpty()) message.id.trim() else clientMsgId
        }

        // A change in the last message's id, type, content or send status yields a new string.
        // Null gives an empty string.
        fun messageFingerprint(message: ChatMessage?): String {
            if (message == null) return ""
            return "${message.id}|${message.type}|${message.content}|${message.sendStatus}"
        }

        // The alpha is always reset to 1, so a disabled item is shown only through the inactive
        // color.
        fun applyToolbarState(
            layout: LinearLayout,
            title: TextView,
            icon: ImageView,
            enabled: Boolean,
            activeColor: Int,
            inactiveColor: Int
        ) {
            layout.isEnabled = enabled
            layout.alpha = 1.0f
            val color = if (enabled) activeColor else inactiveColor
            title.setTextColor(color)
            icon.setColorFilter(color)
        }

        // Same lookup as resolvePanelHeight: the measured height, else a positive declared height,
        // else 0.
        fun panelHeightOf(layout: LinearLayout): Int {
            val height = layout.height
            if (height > 0) return height
            val layoutParams = layout.layoutParams
            if (layoutParams != null) {
                val declared = layoutParams.height.takeIf { it > 0 }
                if (declared != null) return declared
            }
            return 0
        }

        // A location at exactly 0,0 on both axes is treated as absent, and nothing opens.
        fun openLocation(message: ChatMessage) {
            if (message.latitude == 0.0 && message.longitude == 0.0) return
            ARouter.getInstance().build("/im/view_location")
                .withDouble("view_lat", message.latitude)
                .withDouble("view_lng", message.longitude)
                .withString("view_lat_name", message.locationName)
                .withString("view_lat_address", message.locationAddress)
                .navigation()
        }
    }

    /**
     * Falls back to the decor view, and then to a new detached View, when nothing has focus. It
     * also hides the IME through the insets controller, so both the old and new APIs are asked.
     */
    private fun hideSoftInput(host: Activity) {
        val manager = host.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val focus = host.currentFocus ?: host.window?.decorView ?: View(host)
        manager.hideSoftInputFromWindow(focus.windowToken, 0)
        ViewCompat.getWindowInsetsController(focus)?.hide(WindowInsetsCompat.Type.ime())
    }

    /**
     * Does nothing while scrolling is blocked, the first reveal or a preview restore is running,
     * or the user has scrolled away. Otherwise it replaces any pending scroll with one posted 150
     * ms later.
     */
    fun postScrollToBottom() {
        if (SystemClock.uptimeMillis() >= autoScrollBlockedUntil && !revealInProgress && !restoringList && stickToBottom) {
            if (::chatAdapter.isInitialized && chatAdapter.itemCount > 0) {
                val list = screen.messageList
                scrollToBottomRunnable?.let { list.removeCallbacks(it) }
                val runnable = ChatScrollRunnable(this, list, 1)
                scrollToBottomRunnable = runnable
                list.postDelayed(runnable, 150L)
            }
        }
    }

    /**
     * Posts only while initialScrollActive is true, and cancels the previously posted step first.
     */
    fun postInitialScroll() {
        if (initialScrollActive) {
            val list: View = screen.messageList
            initialScrollRunnable?.let { list.removeCallbacks(it) }
            val runnable = ChatDetailRunnable(this, 11)
            initialScrollRunnable = runnable
            list.post(runnable)
        }
    }

    /**
     * Without force, it stops when the user is away from the bottom or auto-scroll is suspended.
     * The retry callback calls back here with the next attempt number, and
     * scrollToBottomRepeatedly caps the attempts.
     */
    fun scrollToBottomWithRetry(attempt: Int, force: Boolean) {
        if (!force && (!stickToBottom || autoScrollSuspended)) return
        scrollToBottomRepeatedly(attempt, { !finishing }, { next -> scrollToBottomWithRetry(next, force) }, !force, force)
    }

    fun pictureSelectorStyle(): PictureSelectorStyle {
        val color = ContextCompat.getColor(activity, 2131099989)
        val label = activity.getString(2131953324)
        return MediaPicker.createStyle(activity, color, label, label, activity.getString(2131952864))
    }

    /**
     * Suspends because the friend check may query the repository. Scope 1 passes at once. With an
     * unknown isFriend and no peer id, the call is refused. A refusal shows a toast and returns
     * false.
     */
    suspend fun ensureCanCall(): Boolean {
        if (messageScope == 1) return true
        val allowed = isFriend ?: run {
            val peer = viewModel.peerUserId
            if (peer <= 0L) false else viewModel.friendRepository.appComponent.isFriend(peer)
        }
        if (!allowed) {
            ToastTipController.show(toaster, activity.getString(2131952418))
            return false
        }
        return true
    }

    /**
     * Both the visible rect and the raw event coordinates are in screen space, so they can be
     * compared directly. It returns true only for a shown target under the finger.
     */
    fun isTouchOnMessageAction(list: RecyclerView, event: MotionEvent): Boolean {
        val child = list.findChildViewUnder(event.x, event.y)
        if (child != null) {
            val rawX = event.rawX.toInt()
            val rawY = event.rawY.toInt()
            for (id in MESSAGE_TOUCH_TARGET_IDS) {
                val target = child.findViewById<View>(id)
                if (target != null && target.isShown) {
                    val rect = Rect()
                    if (target.getGlobalVisibleRect(rect) && rect.contains(rawX, rawY)) return true
                }
            }
        }
        return false
    }

    /**
     * Without a peer user id nothing starts. The permission and friend steps run in
     * MediaTypeSwitchJob on the activity's lifecycle scope.
     */
    fun startCallFlow(callType: CallMediaType) {
        if (viewModel.peerUserId > 0L) {
            activity.lifecycleScope.launch { MediaTypeSwitchJob(this@ChatFragment, callType).run() }
        }
    }

    /** Opens the call screen once the friend check and the call permissions have passed. */
    fun openCallScreen(callType: CallMediaType) {
        // A blank peer nickname falls back to the intent's "userName" extra, and then to an empty
        // name.
        val peer = viewModel.peerUserId
        var name: String = viewModel.peerNickname
        if (name.isBlank()) {
            name = activity.intent.getStringExtra("userName") ?: ""
        }
        ARouter.getInstance().build("/im/call_activity")
            .withLong("callPeerUserId", peer)
            .withString("callPeerName", name)
            .withString("callPeerAvatar", viewModel.peerAvatar.value)
            .withString("callMediaType", callType.value)
            .withInt("msgScope", messageScope)
            .navigation(activity)
    }

    /**
     * Loads older history when the list is at its top or the first visible item is within the
     * first 21 rows. It is skipped while a saved position is being restored, so the restore is not
     * disturbed.
     */
    fun loadOlderIfNearTop(list: RecyclerView) {
        if (!restoringList) {
            val manager = list.layoutManager as? LinearLayoutManager
            if (manager != null) {
                val first = manager.findFirstVisibleItemPosition()
                if (!list.canScrollVertically(-1) || first in 0..20) {
                    viewModel.syncHistory(false)
                }
            }
        }
    }

    /**
     * Saves the list position and sets restoringList before leaving, so onResume restores the
     * place instead of jumping to the bottom.
     */
    fun openImageFiles(list: List<String>) {
        if (list.isNotEmpty()) {
            val manager = screen.messageList.layoutManager as? LinearLayoutManager
            savedListState = manager?.onSaveInstanceState()
            restoringList = true
            ImagePreviews.openImagePreview(activity, list, 0, emptyList<String>(), null, false, true)
        }
    }

    fun refreshListState() {
        screen.messageList
    }

    /**
     * System rows and the unread divider ignore taps. Text and emoji messages open the quote
     * passed in. bindFromIntent's click handler passes an empty quote when a message has none.
     */
    fun handleMessageClick(message: ChatMessage, quote: ChatReplyQuote) {
        if (message.type != MessageType.SYSTEM && message.type != MessageType.NEW_MESSAGES_DIVIDER) {
            when (message.type) {
                MessageType.IMAGE -> openImagePreview(null, message)
                // The media URL may need resolving or downloading, so it runs in a coroutine.
                // Nothing opens when it resolves to null.
                MessageType.VIDEO -> activity.lifecycleScope.launch {
                    viewModel.resolveMediaUrl(message.videoLocalPath, message.videoUrl, message.isSendByMe)?.let { openVideoPreview(it) }
                }
                MessageType.VOICE -> activity.lifecycleScope.launch {
                    // Playing the message that is already playing stops it.
                    val url = viewModel.resolveMediaUrl(message.voiceLocalPath, message.voiceUrl, true) ?: return@launch
                    VoicePlaybackManager.INSTANCE.play(messageKey(message), url)
                }
                // Shared cards are routed by kind in openShareCard, and files by type in
                // openFileMessage.
                MessageType.LOCATION -> openLocation(message)
                MessageType.CARD -> {
                    val cardUserId = message.cardUserId
                    if (cardUserId > 0L) {
                        navigator.openFriendProfile(cardUserId, 0L, false)
                    }
                }
                MessageType.SHARE_CARD -> openShareCard(message)
                MessageType.FILE -> openFileMessage(message)
                MessageType.CALL_RECORD -> openCallRecord(message)
                MessageType.TEXT, MessageType.EMOJI -> openReplyQuote(quote)
                MessageType.SYSTEM, MessageType.NEW_MESSAGES_DIVIDER -> Unit
            }
        }
    }

    /**
     * From API 30 the window stops fitting system windows, so this class applies the keyboard and
     * bar insets itself. Below API 30 the window resizes, so the keyboard mode differs.
     */
    fun setupWindowInsets() {
        val insetsAnimation = USE_INSETS_ANIMATION
        val adjustMode = if (insetsAnimation) 48 else 16
        val softInputMode = adjustMode or 2
        val host = activity
        if (insetsAnimation) {
            WindowCompat.setDecorFitsSystemWindows(host.window, false)
        }
        host.window.setSoftInputMode(softInputMode)
        val s = screen
        val ordinal = s.mode.ordinal
        // ImmersionBar is set up only for the first two theme ordinals. The second one also gets a
        // transparent status bar and light status icons.
        if (ordinal == 0 || ordinal == 1) {
            val bar = ImmersionBar.with(host, false)
            if (ordinal == 1) {
                bar.statusBarColor(android.R.color.transparent)
                bar.navigationBarColorInt(ContextCompat.getColor(host, 2131100144))
                bar.statusBarDarkFont(false)
            }
            bar.keyboardEnable(!insetsAnimation)
            bar.keyboardMode(adjustMode)
            bar.init()
            bar.init()
        }
        host.window.setSoftInputMode(softInputMode)
        if (insetsAnimation) {
            WindowCompat.setDecorFitsSystemWindows(host.window, false)
        }
        val root = s.rootView
        val decorView = host.window.decorView
        // Captured before any listener adds inset padding. Otherwise the keyboard padding would
        // become part of the base.
        inputBarBasePadding = s.inputContainer.paddingBottom
        // The root's insets go to a ChatResultHandler with code 0. The input bar's layout changes
        // go to a ChatLayoutChangeListener with code 0.
        ViewCompat.setOnApplyWindowInsetsListener(root, ChatResultHandler(this, 0))
        ViewCompat.requestApplyInsets(root)
        s.messageInputBar.addOnLayoutChangeListener(ChatLayoutChangeListener(this, 0))
        // From API 30 a global-layout listener and an insets-animation callback track the keyboard
        // frame by frame. dispose removes both.
        if (insetsAnimation) {
            val listener = GlobalLayoutListener(0, this)
            keyboardLayoutListener = listener
            decorView.viewTreeObserver.addOnGlobalLayoutListener(listener)
            ViewCompat.setWindowInsetsAnimationCallback(root, KeyboardInsetsCallback(this, root))
        }
    }

    /**
     * The preview is the quoted message's own content when that message is loaded and is not a
     * system, image or video message. Otherwise it is the quote's stored preview.
     */
    fun openReplyQuote(quote: ChatReplyQuote) {
        val resolved = ReplyQuoteHelper.resolveQuote(quote, chatAdapter.data)
        val serverMsgId = resolved.serverMsgId.trim()
        val preview: String
        if (serverMsgId.isNotEmpty()) {
            val found = chatAdapter.data.firstOrNull { message ->
                message.id == serverMsgId ||
                    !message.clientMsgId.isBlank() && message.clientMsgId == serverMsgId ||
                    !message.serverMsgId.isBlank() && message.serverMsgId == serverMsgId
            }
            preview = if (found != null && found.type != MessageType.SYSTEM && found.type != MessageType.IMAGE &&
                found.type != MessageType.VIDEO
            ) {
                found.content.trim().ifEmpty { resolved.preview.trim() }
            } else {
                resolved.preview.trim()
            }
        } else {
            preview = resolved.preview.trim()
        }
        // With nothing to show, it only tries to locate the quoted message. It does even that only
        // when the quote has a server id.
        if (preview.isBlank()) {
            if (!quote.serverMsgId.isBlank()) {
                fetchQuotedMessage(quote)
            }
            return
        }
        val onLocate = { fetchQuotedMessage(quote) }
        val host = activity
        val content = preview.trim()
        if (content.isNotEmpty()) {
            // An existing detail dialog is dismissed first, so a second tap does not stack two
            // dialogs. The dialog's locate action jumps to the quoted message.
            val existing = host.supportFragmentManager.findFragmentByTag("ChatReplyQuoteDetailDialog")
            (existing as? ChatReplyQuoteDetailDialog)?.dismissAllowingStateLoss()
            val dialog = ChatReplyQuoteDetailDialog()
            dialog.arguments = bundleOf("content" to content)
            dialog.onLocate = onLocate
            dialog.show(host.supportFragmentManager, "ChatReplyQuoteDetailDialog")
        }
    }

    fun defaultEmojiPanelHeight(): Int = activity.resources.getDimensionPixelSize(2131165735)

    /**
     * Each card kind needs positive numeric ids parsed from the message. A missing or unparsable
     * id shows the unavailable notice instead of navigating.
     */
    fun openShareCard(message: ChatMessage) {
        val context = activity
        if (message.type != MessageType.SHARE_CARD) return
        val shareCard = message.shareCard
        if (shareCard == null) {
            ShareCardRouter.showUnavailable(context)
            return
        }
        when (shareCard.kind) {
            // A product opens only when both the product id and the shop id parse to positive
            // numbers.
            CoreShareCardKind.PRODUCT -> {
                val productId = message.shareProductId.toLongOrNull()?.takeIf { it > 0L }
                val shopId = message.shareShopId.toLongOrNull()?.takeIf { it > 0L }
                if (productId != null && shopId != null) {
                    ARouter.getInstance().build("/mall/product_detail")
                        .withLong("product_id", productId)
                        .withLong("shop_id", shopId)
                        .navigation(context)
                    return
                }
                ShareCardRouter.showUnavailable(context)
            }
            CoreShareCardKind.FEED -> {
                val card = message.shareCard ?: return
                val feedId = message.shareFeedId.toLongOrNull()?.takeIf { it > 0L }
                if (feedId != null) {
                    // Any value other than 1 takes the moment-detail route. showPlayIcon picks
                    // "video", which passes the media as a cover, or "image", which passes it as a
                    // one-item image list.
                    if (message.shareFeedIsYouvision != 1) {
                        val postType = if (card.showPlayIcon) "video" else "image"
                        val postcard = ARouter.getInstance().build("/feed/moment/detail")
                            .withLong("feed_id", feedId)
                            .withString("feed_post_type", postType)
                            .withString("feed_content", card.title)
                        val mediaUrl = card.mediaUrl.trim()
                        if (mediaUrl.isNotEmpty()) {
                            if (postType == "video") {
                                postcard.withString("feed_cover_url", mediaUrl)
                            } else {
                                postcard.withStringArrayList("feed_image_urls", arrayListOf(mediaUrl))
                            }
                        }
                        postcard.navigation(context)
                        return
                    }
                    // The other feed route also needs a positive target user id. Without one, the
                    // unavailable notice is shown.
                    val targetUserId = message.shareFeedTargetUserId.trim().toLongOrNull()?.takeIf { it > 0L }
                    if (targetUserId != null) {
                        ARouter.getInstance().build("/feed/user/youvision/video")
                            .withLong("target_user_id", targetUserId)
                            .withLong("feed_id", feedId)
                            .withString("feed_cover_url", card.mediaUrl.trim())
                            .withBoolean("from_user_profile", false)
                            .navigation(context)
                        return
                    }
                }
                ShareCardRouter.showUnavailable(context)
            }
            CoreShareCardKind.GROUP -> {
                val groupId = message.shareGroupId.toLongOrNull()?.takeIf { it > 0L }
                if (groupId == null) {
                    ShareCardRouter.showUnavailable(context)
                    return
                }
                ARouter.getInstance().build("/im/group_scan_join_activity")
                    .withLong("groupId", groupId)
                    .withString("groupName", shareCard.title)
                    .withString("groupAvatar", shareCard.mediaUrl)
                    .navigation(context)
            }
            // An empty guard token shows a message instead of opening the guard screen. The order
            // number is passed trimmed and may be empty.
            CoreShareCardKind.SECURITY_GUARD -> {
                val token = message.shareGuardToken.trim()
                if (token.isEmpty()) {
                    ToastHelper.showMessage(context, context.getString(2131953338))
                    return
                }
                ARouter.getInstance().build("/mall/spirit/guard_live")
                    .withString("guard_token", token)
                    .withString("order_no", message.shareOrderNo.trim())
                    .navigation(context)
            }
            else -> Unit
        }
    }

    /**
     * Acts only while the emoji panel is visible. Heights under 80 use the default. Example:
     * target 800 with a panel at 700 px, which is under 720, resizes the panel with force.
     */
    fun onKeyboardHeightChanged(height: Int) {
        val panel = screen.emojiPanelRoot
        if (panel.visibility == View.VISIBLE) {
            val target = height.takeIf { it >= 80 } ?: defaultEmojiPanelHeight()
            emojiPanelHeight = target
            if (resolvePanelHeight(panel) < (target * 0.9f).toInt() || !isEmojiPanelReady()) {
                setEmojiPanelHeight(target, true)
            }
            relayoutEmojiPanel()
        }
    }

    /**
     * Shows the first list with the view transparent. Auto-scroll is blocked for 800 ms while the
     * list jumps to the target message or the bottom, and then the list is made opaque.
     */
    fun submitInitialMessages(messages: List<ChatMessage>) {
        pendingMessages = null
        clearDeferredScroll()
        revealInProgress = true
        revealPending = true
        autoScrollBlockedUntil = SystemClock.uptimeMillis() + 800L
        val list = screen.messageList
        list.alpha = 0.0f
        val adapter = chatAdapter
        // The adapter's current data is handed to its differ before setList replaces it. A failure
        // there is swallowed so that the reveal still happens.
        runCatching {
            adapter.getDiffer().submitList(adapter.data)
        }
        adapter.setList(messages.toMutableList())
        if (::chatAdapter.isInitialized) {
            val avatars = viewModel.chatAvatars.value
            chatAdapter.updateAvatars(avatars.self, avatars.peer)
        }
        // The count and fingerprint set here are the baseline that showMessages compares later
        // lists against.
        messageCount = messages.size
        lastMessageFingerprint = messageFingerprint(messages.lastOrNull())
        firstLoad = false
        stickToBottom = true
        refreshListState()
        clearPendingRunnables()
        listRevealing = true
        val manager = list.layoutManager as? LinearLayoutManager
        if (manager != null && list.viewTreeObserver.isAlive) {
            val lastIndex = messages.size - 1
            // When the target is not in this list, targetMessageId stays set and no bottom scroll
            // happens. showMessages then looks for the target in later lists.
            if (!targetMessageId.isBlank()) {
                val target = targetMessageId
                val index = indexOfMessage(target, messages)
                if (index >= 0) {
                    targetMessageId = ""
                    stickToBottom = false
                    manager.scrollToPositionWithOffset(index, 0)
                    highlightMessage(target)
                }
                list.viewTreeObserver.isAlive
                listRevealing = false
                // settleUntil keeps isListSettling true for 800 ms after the reveal. During that
                // time, adapter inserts and onResume do not scroll.
                settleUntil = SystemClock.uptimeMillis() + 800L
                clearPendingRunnables()
                list.alpha = 1.0f
                if (revealPending) {
                    revealPending = false
                    revealInProgress = false
                }
                finishInitialScroll()
                syncAvatars()
                updateNewMessagesBadge()
                Logger2.d(
                    "ChatDetailScreenHost",
                    "revealInitialMessageList completeInitialReveal done childCount=${list.childCount}"
                )
            } else {
                // The jump happens immediately. The posted step refines the position after the
                // first layout, and only then makes the list visible.
                manager.scrollToPosition(lastIndex)
                list.alpha = 0.0f
                Logger2.d("ChatDetailScreenHost", "revealInitialMessageListFast scrollToPosition lastIndex=$lastIndex")
                list.post {
                    // Positions on the bottom before the list becomes visible again.
                    scrollToPositionSafely(list, manager, lastIndex)
                    listRevealing = false
                    settleUntil = SystemClock.uptimeMillis() + 800L
                    list.alpha = 1.0f
                    if (revealPending) {
                        revealPending = false
                        revealInProgress = false
                    }
                    finishInitialScroll()
                    syncAvatars()
                    updateNewMessagesBadge()
                }
            }
        } else {
            // Without a live view tree or a LinearLayoutManager, the list is positioned
            // synchronously and revealed at once.
            if (!targetMessageId.isBlank()) {
                val target = targetMessageId
                val index = indexOfMessage(target, messages)
                if (index >= 0) {
                    targetMessageId = ""
                    stickToBottom = false
                    (list.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(index, 0)
                    highlightMessage(target)
                }
            } else if (list.computeVerticalScrollRange() - list.computeVerticalScrollExtent() > 0) {
                // The list has something to scroll, so the last item is aligned to the bottom
                // edge. A list that fits on screen only records that it is at the bottom.
                stickToBottom = true
                val listManager = list.layoutManager as? LinearLayoutManager
                if (listManager != null) {
                    scrollToBottomIfNeeded(list, listManager, chatAdapter.itemCount - 1)
                }
            } else {
                stickToBottom = true
            }
            listRevealing = false
            settleUntil = SystemClock.uptimeMillis() + 800L
            clearPendingRunnables()
            list.alpha = 1.0f
            if (revealPending) {
                revealPending = false
                revealInProgress = false
            }
            finishInitialScroll()
            syncAvatars()
        }
    }

    /**
     * Called for each adapter insert. It waits out the settling window. While the keyboard or a
     * panel is open it leaves scrolling to their own logic. It scrolls only when the user was
     * already at the bottom.
     */
    fun maybeScrollToBottom() {
        if (::chatAdapter.isInitialized && chatAdapter.itemCount > 0) {
            if (isListSettling()) return
            if (!isKeyboardShown() && !isPanelVisible()) {
                if (!stickToBottom) return
                scrollToLatestIfNeeded()
            }
        }
    }

    /**
     * Also zeroes keyboardPadding and keyboardHeight, so the padding logic no longer reserves room
     * for the keyboard.
     */
    fun hideKeyboard() {
        screen.messageEditText.clearFocus()
        hideSoftInput(activity)
        keyboardPadding = 0
        keyboardHeight = 0
    }

    /**
     * A visible more panel under 90% of the wanted height is forced to that height. Example: 600
     * wanted gives 540 as the minimum. The pager is re-laid out, and a follow-up step is posted
     * after layout.
     */
    fun adjustMorePanel(height: Int) {
        val s = screen
        val panel = s.morePanel
        if (panel.visibility == View.VISIBLE) {
            val minHeight = (height * 0.9f).toInt()
            if (resolvePanelHeight(panel) < minHeight) {
                setHeight(height, panel, true)
            }
            if (s.morePager.height < minHeight / 2) {
                s.morePager.requestLayout()
            }
            val more = s.morePanel
            s.morePager.requestLayout()
            more.requestLayout()
            more.post(ChatDetailRunnable(this, 4))
        }
    }

    /**
     * Aligns the last item only when the user is at the bottom and the adapter has items.
     */
    fun scrollToBottomIfSticky() {
        if (stickToBottom && ::chatAdapter.isInitialized && chatAdapter.itemCount > 0) {
            val list = screen.messageList
            val manager = list.layoutManager as? LinearLayoutManager ?: return
            scrollToBottomIfNeeded(list, manager, chatAdapter.itemCount - 1)
        }
    }

    /**
     * Negative indexes are ignored. It jumps to the position, scrolls by the remaining range, and
     * then aligns the item's bottom. Afterwards the list counts as being at the bottom.
     */
    fun scrollToPositionSafely(list: RecyclerView, manager: LinearLayoutManager, index: Int) {
        if (index < 0) return
        manager.scrollToPosition(index)
        if (list.computeVerticalScrollRange() - list.computeVerticalScrollExtent() > 0) {
            scrollByRemaining(list, 0)
        }
        scrollToBottomIfNeeded(list, manager, index)
        stickToBottom = true
    }

    /**
     * Only used from API 30. It stays idle during IME or panel animations, because those callbacks
     * already track the keyboard height.
     */
    fun onGlobalLayoutChanged() {
        if (!USE_INSETS_ANIMATION) return
        if (finishing) return
        if (!imeAnimationRunning && !panelAnimating) {
            // During an emoji-to-keyboard swap, the current insets are handed to onImeInsets,
            // which resizes the emoji panel instead of adding padding.
            if (switchingToKeyboard) {
                val insets = ViewCompat.getRootWindowInsets(screen.rootView) ?: return
                onImeInsets(insets)
                return
            }
            if (!isPanelVisible() && !isEmojiOrMoreMode()) {
                val focused = isInputFocused()
                val imeVisible = isImeVisible()
                // With the IME hidden and the input unfocused, a stale keyboard height is cleared
                // and the padding is recomputed.
                if (!imeVisible && !focused) {
                    if (keyboardHeight != 0) {
                        keyboardHeight = 0
                        updateInputBarPadding()
                    }
                    return
                }
                val insets = ViewCompat.getRootWindowInsets(screen.rootView)
                // The insets are preferred, and the visible display frame is the fallback. Heights
                // under 80 count as no keyboard, and unchanged heights are ignored.
                val height = if (insets != null) keyboardHeightFromInsets(insets, true) else keyboardHeightFromFrame()
                if (height == keyboardHeight) return
                keyboardHeight = height
                if (imeVisible && height >= 80) {
                    lastKeyboardHeight = height
                    keyboardPadding = 0
                } else if (height < 80) {
                    keyboardPadding = 0
                }
                updateInputBarPadding()
                if (height >= 80) {
                    onKeyboardShown()
                }
            }
        }
    }

    fun exitVoiceMode() {
        if (!voiceMode) return
        voiceMode = false
        updateVoiceMode()
    }

    /**
     * The list is the add entry followed by one entry per stored sticker. The list is shown and
     * the empty view hidden even when no stickers are stored.
     */
    fun refreshStickers() {
        val s = screen
        val stickerList: View = when (s.kind) {
            0 -> (s.binding as PrivateChatLayoutBinding).stickerPanel.rvLocalStickers
            else -> (s.binding as ChatInputBinding).stickerPanel.rvLocalStickers
        }
        val emptyView: View = when (s.kind) {
            0 -> (s.binding as PrivateChatLayoutBinding).stickerPanel.tvLocalStickerEmpty
            else -> (s.binding as ChatInputBinding).stickerPanel.tvLocalStickerEmpty
        }
        StickerStore.INSTANCE.ensureLoaded(activity)
        val stickers = StickerStore.stickers.value as List<Sticker>
        val adapter = stickerAdapter
        if (adapter != null) {
            val items = buildList {
                add(AddItem.instance)
                for (sticker in stickers) {
                    add(StickerItem(sticker))
                }
            }
            adapter.submitList(items)
        }
        stickerList.visibility = View.VISIBLE
        emptyView.visibility = View.GONE
    }

    /**
     * Same matching rules as indexOfMessage, but it returns the message itself. An empty server id
     * yields null.
     */
    fun findQuotedMessage(quote: ChatReplyQuote): ChatMessage? {
        val target = quote.serverMsgId.trim()
        if (target.isEmpty()) return null
        return chatAdapter.data.firstOrNull { message ->
            message.id == target ||
                !message.clientMsgId.isBlank() && message.clientMsgId == target ||
                !message.serverMsgId.isBlank() && message.serverMsgId == target
        }
    }

    /**
     * Chooses one gravity pair for a single line and another once the text wraps past one line.
     */
    fun updateInputGravity(text: EditText) {
        val multiline = text.lineCount > 1
        screen.messageInputBar.gravity = if (multiline) 80 else 16
        text.gravity = if (multiline) 8388659 else 8388627
    }

    /**
     * Records the mode and pins the list to the bottom. For NONE it runs an unforced settle and
     * returns. For EMOJI and MORE it re-applies the panel height and then runs a forced settle and
     * short scroll retries. KEYBOARD returns without either.
     */
    fun setPanelState(mode: PanelMode) {
        panelMode = mode
        stickToBottom = true
        when (mode) {
            PanelMode.NONE -> {
                scheduleInputBarSettle(false)
                return
            }
            PanelMode.EMOJI -> {
                // The height is applied immediately, again on the next frame, and again after 100
                // ms, because the panel's first measured height can be wrong.
                val height = emojiPanelHeight.takeIf { it >= 80 } ?: defaultEmojiPanelHeight()
                onKeyboardHeightChanged(height)
                showEmojiPanelDelayed(height)
                val panel: View = screen.emojiPanelRoot
                val apply = Runnable { setHeight(height, panel, false) }
                panel.post(apply)
                panel.postDelayed(apply, 100L)
                screen.emojiPanelRoot.post(ChatDetailRunnable(this, 9))
            }
            PanelMode.MORE -> adjustMorePanel(morePanelHeight())
            else -> return
        }
        scheduleInputBarSettle(true)
        scheduleNewMessageScrolls()
    }

    /**
     * Requests layout on the picker and the panel now, and on the panel once more on the next
     * frame.
     */
    fun relayoutEmojiPanel() {
        val s = screen
        val panel: View = s.emojiPanelRoot
        s.emojiPickerView.requestLayout()
        panel.requestLayout()
        panel.post { panel.requestLayout() }
    }

    /**
     * Ends an emoji-to-keyboard swap. The height is clamped to 80..maxPanelHeight. Example: on a
     * 2400 px screen the cap is 1320, so a reported 1500 becomes 1320. The emoji panel is hidden
     * and the mode becomes KEYBOARD.
     */
    fun finishKeyboardShow(height: Int) {
        if (!switchingToKeyboard) return
        val clamped = height.coerceIn(80, maxPanelHeight())
        lastKeyboardHeight = clamped
        keyboardHeight = clamped
        keyboardPadding = 0
        switchingToKeyboard = false
        switchAnimating = false
        switchStartHeight = 0
        val panel: View = screen.emojiPanelRoot
        if (panel.visibility != View.GONE) {
            panel.visibility = View.GONE
        }
        // The hidden panel gets its default height back, so its next opening does not start from
        // the keyboard's height.
        setEmojiPanelHeight(defaultEmojiPanelHeight(), false)
        setEmojiToggleState(false)
        screen.holdToRecordButton.cancelRecording()
        PopupHelper.instance?.popupWindow?.dismiss()
        panelMode = PanelMode.KEYBOARD
        updateInputBarPadding()
        alignLastMessage()
    }

    /**
     * Drops the input bar's translation and keyboard padding, then restores the list's base bottom
     * padding.
     */
    fun resetKeyboardPadding() {
        screen.inputContainer.translationY = 0.0f
        keyboardPadding = 0
        keyboardHeight = 0
        updateInputBarPadding()
        if (listExtraPadding > 0) {
            screen.messageList
            resetListPadding()
        }
        resetListPadding()
    }

    /**
     * The highlight is set in a posted step, after the adapter has bound the rows. The row is
     * refreshed with a partial payload, and the highlight is cleared after 1500 ms.
     */
    fun highlightMessage(messageId: String) {
        val target = messageId.trim()
        if (target.isEmpty() || !::chatAdapter.isInitialized) return
        val list = screen.messageList
        list.post {
            chatAdapter.clearHighlight(true)
            chatAdapter.highlightId = target
            val index = chatAdapter.indexOfMessage(target)
            if (index >= 0) chatAdapter.notifyItemChanged(index, "payload_locate_highlight")
            list.postDelayed(chatAdapter.highlightRunnable, 1500L)
        }
    }

    /**
     * The keyboard height is the screen height minus the visible frame's bottom. Example: 2400 -
     * 1600 = 800, which is kept because it lies within 80..maxPanelHeight. Values outside that
     * range give 0.
     */
    fun keyboardHeightFromFrame(): Int {
        val rect = Rect()
        activity.window.decorView.getWindowVisibleDisplayFrame(rect)
        val height = (activity.resources.displayMetrics.heightPixels - rect.bottom).coerceAtLeast(0)
        val maxHeight = maxPanelHeight()
        return if (height in 80..maxHeight) height else 0
    }

    /**
     * Applies avatars only when a change is waiting and the adapter exists, and clears the flag
     * first, so each change is applied once.
     */
    fun syncAvatars() {
        if (pendingAvatarSync && ::chatAdapter.isInitialized) {
            pendingAvatarSync = false
            val avatars = viewModel.chatAvatars.value
            chatAdapter.updateAvatars(avatars.self, avatars.peer)
        }
    }

    /**
     * A visible IME of at least 80 px is returned, capped at maxPanelHeight. Otherwise the result
     * is the display-frame estimate when the fallback is requested, or 0.
     */
    fun keyboardHeightFromInsets(insets: WindowInsetsCompat, useFrameFallback: Boolean): Int {
        val imeBottom = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
        if (insets.isVisible(WindowInsetsCompat.Type.ime()) && imeBottom >= 80) {
            val maxHeight = maxPanelHeight()
            return if (imeBottom > maxHeight) maxHeight else imeBottom
        }
        if (useFrameFallback) return keyboardHeightFromFrame()
        return 0
    }

    /**
     * Scrolls on the next pre-draw, so the new row has already been laid out. Any earlier listener
     * is removed first, so only one is active.
     */
    fun scrollAfterSend(list: RecyclerView, message: ChatMessage?) {
        if (chatAdapter.itemCount <= 0) return
        removePreDrawListener()
        val manager = list.layoutManager as? LinearLayoutManager ?: return
        val lastIndex = chatAdapter.itemCount - 1
        val extraPass = needsExtraScroll(message)
        // Without a live view tree, no listener can be added, so a single alignment runs right
        // away.
        if (!list.viewTreeObserver.isAlive) {
            scrollToBottomIfNeeded(list, manager, lastIndex)
            return
        }
        // The extra pass from needsExtraScroll covers bubbles that grow after their first layout.
        val listener = ScrollToPositionOnPreDraw(manager, lastIndex, this, list, extraPass, message)
        preDrawListener = listener
        list.viewTreeObserver.addOnPreDrawListener(listener)
    }

    /**
     * The rect spans the full screen width and the list's on-screen top and bottom.
     */
    fun visibleListRect(): Rect {
        val list = screen.messageList
        val location = IntArray(2)
        list.getLocationOnScreen(location)
        val top = location[1]
        val bottom = list.height + top
        return Rect(0, top, activity.resources.displayMetrics.widthPixels, bottom)
    }

    /**
     * While selection mode is active, back only clears the selection. Otherwise it marks the
     * screen as finishing, which stops further padding and alignment work.
     */
    fun onBackPressed() {
        val vm = viewModel
        if (vm.selection.value.active) {
            vm.clearSelection()
        } else {
            finishing = true
            val scope = messageScope
            val host = activity
            // When this activity is not the task root, an earlier screen sits below it in the
            // task, so finishing returns there.
            if (!host.isTaskRoot) {
                finishing = true
                if (host.isTaskRoot) {
                    val intent: Intent
                    if (messageScope == 1) {
                        intent = Intent(host, PrivateSpaceMainActivity::class.java)
                    } else {
                        intent = Intent(host, MainActivity::class.java)
                        intent.putExtra("select_tab_path", "/im/main")
                    }
                    host.startActivity(intent)
                    host.finish()
                    return
                }
                host.finish()
                return
            }
            // As the task root, finishing alone would leave the app. The main screen, or the
            // private-space main screen for scope 1, is opened first.
            if (scope == 1) {
                PrivateSpaceMainNavigator.openClearStack()
            } else {
                ARouter.getInstance().build("/im/main").navigation()
            }
            host.finish()
        }
    }

    /**
     * Clears restoringList whether or not a state was saved. The saved position is applied in a
     * posted step, after the list has laid out again.
     */
    fun restoreListState() {
        val state = savedListState
        if (state == null) {
            restoringList = false
            return
        }
        savedListState = null
        restoringList = false
        screen.messageList.post { screen.messageList.layoutManager?.onRestoreInstanceState(state) }
    }

    /**
     * A full close. It cancels panel animations, ends any keyboard swap, resets the height to the
     * default and recomputes panelMode. hideEmojiPanelOnly skips all of this.
     */
    fun hideEmojiPanel() {
        clearPanelTransitions()
        switchingToKeyboard = false
        switchAnimating = false
        switchStartHeight = 0
        emojiPanelHeight = 0
        val panel: View = screen.emojiPanelRoot
        if (panel.visibility != View.GONE) {
            panel.visibility = View.GONE
        }
        setEmojiPanelHeight(defaultEmojiPanelHeight(), false)
        setEmojiToggleState(false)
        syncPanelMode()
        screen.holdToRecordButton.cancelRecording()
        PopupHelper.instance?.popupWindow?.dismiss()
    }

    /**
     * Posts step 12 at 0 and 100 ms. Nothing is posted for an empty adapter.
     */
    fun scheduleBottomScrolls() {
        if (::chatAdapter.isInitialized && chatAdapter.itemCount > 0) {
            val list = screen.messageList
            for (delay in SHORT_SCROLL_DELAYS) {
                list.postDelayed(ChatDetailRunnable(this, 12), delay)
            }
        }
    }

    /**
     * Hides the panel and its recording and popup state, but leaves panelMode and the animations
     * to the caller.
     */
    fun hideEmojiPanelOnly() {
        val panel: View = screen.emojiPanelRoot
        if (panel.visibility != View.GONE) {
            panel.visibility = View.GONE
        }
        setEmojiToggleState(false)
        screen.holdToRecordButton.cancelRecording()
        PopupHelper.instance?.popupWindow?.dismiss()
    }

    /**
     * The hidden panel gets its default height back, so the next show starts from full size.
     * panelMode is then recomputed.
     */
    fun hideMorePanel() {
        clearPanelTransitions()
        val panel: View = screen.morePanel
        if (panel.visibility != View.GONE) {
            panel.visibility = View.GONE
        }
        setHeight(morePanelHeight(), panel, false)
        syncPanelMode()
        screen.holdToRecordButton.cancelRecording()
        PopupHelper.instance?.popupWindow?.dismiss()
    }

    /**
     * Posts step 13 at 0 and 100 ms. setPanelState uses this after a panel opens.
     */
    fun scheduleNewMessageScrolls() {
        if (::chatAdapter.isInitialized && chatAdapter.itemCount > 0) {
            val list = screen.messageList
            for (delay in SHORT_SCROLL_DELAYS) {
                list.postDelayed(ChatDetailRunnable(this, 13), delay)
            }
        }
    }

    /**
     * Like hideMorePanel, but without cancelling animations or recomputing panelMode.
     */
    fun hideMorePanelOnly() {
        val panel: View = screen.morePanel
        if (panel.visibility != View.GONE) {
            panel.visibility = View.GONE
        }
        setHeight(morePanelHeight(), panel, false)
        screen.holdToRecordButton.cancelRecording()
        PopupHelper.instance?.popupWindow?.dismiss()
    }

    /**
     * Posts the same height step twice, once on the next frame and once after 100 ms.
     */
    fun showEmojiPanelDelayed(height: Int) {
        val panel: View = screen.emojiPanelRoot
        panel.post(ChatIndexRunnable(this, height, 0))
        panel.postDelayed(ChatIndexRunnable(this, height, 1), 100L)
    }

    /**
     * Only when the user is at the bottom. It posts one step per entry of BOTTOM_SCROLL_DELAYS.
     */
    fun scheduleScrollRetries() {
        if (::chatAdapter.isInitialized && chatAdapter.itemCount > 0) {
            if (!stickToBottom) return
            val list = screen.messageList
            for (delay in BOTTOM_SCROLL_DELAYS) {
                list.postDelayed(ChatDetailRunnable(this, 16), delay)
            }
        }
    }

    /**
     * Replaces the '@' at atIndex when it is still there, and otherwise inserts at the cursor.
     * Each target is then recorded in the view model's mention map.
     */
    fun mentionMembers(atIndex: Int, targets: List<ImMentionTarget>) {
        if (targets.isEmpty()) return
        val input = screen.messageEditText
        val allLabel = activity.getString(2131952518)
        val text = input.text
        if (targets.isNotEmpty() && text != null) {
            val labels = targets.map { target -> if (target.isAll) allLabel else target.displayName }
            val tokens = labels.map { label -> "@$label " }
            val insertText = tokens.joinToString("")
            var start = atIndex
            val end = (atIndex + 1).coerceAtMost(text.length)
            // The '@' is checked again because the text may have changed while the picker was
            // open.
            if (start >= 0 && start < text.length && text[start] == '@') {
                text.replace(start, end, insertText)
            } else {
                start = input.selectionStart.coerceAtLeast(0)
                text.insert(start, insertText)
            }
            // Composing spans are removed, so the keyboard's in-progress word does not absorb the
            // inserted mentions.
            BaseInputConnection.removeComposingSpans(text)
            var spanStart = start
            // Each span covers "@label" but not the trailing space. Example: targets All and Bob
            // insert "@All @Bob ", with spans at [s, s+4) and [s+5, s+9). SPAN_EXCLUSIVE_EXCLUSIVE
            // keeps text typed at either edge outside the mention.
            targets.forEachIndexed { index, target ->
                val label = labels[index]
                val mention = "@$label"
                val tokenLength = tokens[index].length
                text.setSpan(
                    MentionSpan(target.userId, label, input.currentTextColor, target.isAll),
                    spanStart,
                    mention.length + spanStart,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spanStart += tokenLength
            }
            // The caret is placed after the last inserted token, capped at the text's length.
            val caret = insertText.length + start
            input.setSelection(caret.coerceAtMost(text.length))
        } else {
            input.selectionStart
        }
        for (target in targets) {
            val selected = viewModel.mentionTargets
            // Everyone is keyed by 0 and each member by their user id, so picking the same member
            // twice replaces the entry.
            val key = if (target.isAll) 0L else target.userId
            if (!target.isAll && !selected.containsKey(key)) {
                val values = selected.values
                // At most 200 individual mentions are tracked.
                if (!values.isEmpty() && values.count { !it.isAll } >= 200) {
                    continue
                }
            }
            selected[key] = target
        }
        // The caret is set again in a posted step, because the keyboard may move it after the
        // edit.
        val caret = input.selectionStart
        input.post { input.setSelection(caret.coerceIn(0, input.length())) }
    }

    /** The group's active members but the user, by letter then name; a pick puts "@name " in place of the '@' at [atIndex]. */
    fun openMentionPicker(atIndex: Int) {
        // Everyone can be mentioned only when the group info says the user can manage the group.
        val picker = app.chat.mention.MentionPickerDialog()
        picker.arguments = bundleOf("canMentionEveryone" to (viewModel.groupInfo?.canManageGroup() == true))
        val collator = java.text.Collator.getInstance(java.util.Locale.CHINA)
        // Rows are sorted with the "#" letter group last, then by letter, then by name under a
        // Chinese-locale collator.
        picker.members = viewModel.groupMembers.value.values.filter { it.isActiveMember() }
            .mapNotNull { feed.moments.ui.CommentFilter(AuthSession.getUserId(), 1).invoke(it) as app.chat.mention.ChatMentionMemberRow? }
            .sortedWith(compareBy<app.chat.mention.ChatMentionMemberRow> { it.letter == "#" }.thenBy { it.letter }.thenBy(collator) { it.name })
        // The picker returns either the everyone marker, which becomes a single all-target with id
        // 0, or a list of member rows.
        picker.onMemberSelected = { picked ->
            val targets = if (picked is app.chat.mention.ChatMentionEveryone) listOf(ImMentionTarget(0L, "", true))
                else (picked as List<*>).map { row -> (row as app.chat.mention.ChatMentionMemberRow).let { ImMentionTarget(it.userId, it.name) } }
            mentionMembers(atIndex, targets)
        }
        picker.show(activity.supportFragmentManager, "MentionPickerDialog")
    }

    /**
     * Without force, it is skipped when the user is away from the bottom or auto-scroll is
     * suspended. Each delayed run starts a fresh retry chain at attempt 0.
     */
    fun scheduleScrollOnLayout(force: Boolean) {
        if (!force && (!stickToBottom || autoScrollSuspended)) return
        val action = { scrollToBottomWithRetry(0, force) }
        if (::chatAdapter.isInitialized && chatAdapter.itemCount > 0) {
            val list = screen.messageList
            for (delay in BOTTOM_SCROLL_DELAYS) {
                list.postDelayed(action, delay)
            }
        }
    }

    fun isPanelVisible(): Boolean {
        val s = screen
        return s.morePanel.visibility == View.VISIBLE || s.emojiPanelRoot.visibility == View.VISIBLE
    }

    /**
     * A panel or voice mode means the text field is not the active input, even if it still holds
     * focus.
     */
    fun isInputFocused(): Boolean {
        if (!voiceMode && !isPanelVisible() && !isEmojiOrMoreMode()) {
            val input = screen.messageEditText
            if (input.isShown && input.hasFocus()) return true
        }
        return false
    }

    /**
     * Chooses between a jump and a gentle scroll. Example: range 2000 gives a threshold of 1880.
     * An offset of 1700 is far, so it jumps, while 1900 is near, so it settles with
     * scrollAfterSend.
     */
    fun scrollToLatest() {
        if (chatAdapter.itemCount > 0) {
            val list = screen.messageList
            val manager = list.layoutManager as? LinearLayoutManager ?: return
            val lastIndex = chatAdapter.itemCount - 1
            // A list with nothing to scroll is simply positioned on its last item.
            if (list.computeVerticalScrollRange() - list.computeVerticalScrollExtent() <= 0) {
                scrollToPositionSafely(list, manager, lastIndex)
            } else {
                var range = list.computeVerticalScrollRange() - list.computeVerticalScrollExtent()
                run {
                    if (range > 0) {
                        val offset = list.computeVerticalScrollOffset()
                        range -= 120
                        // Far from the bottom: jump first, then settle.
                        if (offset < range) {
                            list.post { scrollToPositionSafely(list, manager, lastIndex) }
                            return@run
                        }
                    }
                    var message: ChatMessage? = null
                    if (lastIndex >= 0 && lastIndex < chatAdapter.itemCount) {
                        message = chatAdapter.getItem(lastIndex)
                    }
                    scrollAfterSend(list, message)
                }
                stickToBottom = true
            }
        }
    }

    /**
     * All three must agree: the mode says keyboard, no panel is visible, and the keyboard is
     * actually showing.
     */
    fun isKeyboardMode(): Boolean = panelMode == PanelMode.KEYBOARD && !isPanelVisible() && isKeyboardShown()

    /**
     * Negative indexes are ignored. The list stops following new messages, and a posted
     * LocateRunnable scrolls to the row and highlights it.
     */
    fun scrollToIndexAndHighlight(index: Int, messageId: String) {
        if (index < 0) return
        stickToBottom = false
        val target = messageId.trim()
        val list = screen.messageList
        list.post(LocateRunnable(list, index, this, target, 1))
    }

    fun isEmojiOrMoreMode(): Boolean = panelMode == PanelMode.EMOJI || panelMode == PanelMode.MORE

    /**
     * Both the panel and the picker inside it must be at least 90% of their default sizes.
     */
    fun isEmojiPanelReady(): Boolean {
        val s = screen
        val panel = s.emojiPanelRoot
        val minHeight = (defaultEmojiPanelHeight() * 0.9f).toInt()
        if (resolvePanelHeight(panel) < minHeight) return false
        return s.emojiPickerView.height >= (activity.resources.getDimensionPixelSize(2131165736) * 0.9f).toInt()
    }

    /**
     * Places the row 48 dp below the top edge. Example: at density 3.0 that is 144 px. Auto-follow
     * stops, and restoringList is set before a follow-up step is posted.
     */
    fun scrollToOffset(index: Int) {
        val list = screen.messageList
        val manager = list.layoutManager as? LinearLayoutManager ?: return
        stickToBottom = false
        restoringList = true
        manager.scrollToPositionWithOffset(
            index.coerceAtLeast(0),
            (activity.resources.displayMetrics.density * 48.0f).toInt()
        )
        list.post(ChatDetailRunnable(this, 10))
    }

    /**
     * False while the root has no insets, for example before it is attached.
     */
    fun isImeVisible(): Boolean {
        val insets = ViewCompat.getRootWindowInsets(screen.rootView)
        return insets != null && insets.isVisible(WindowInsetsCompat.Type.ime())
    }

    /**
     * Shows one page and highlights its tab. The local page reloads stickers, and the system page
     * refreshes the emoji picker.
     */
    fun showStickerTab(local: Boolean) {
        val s = screen
        val stickerPage: View = when (s.kind) {
            0 -> (s.binding as PrivateChatLayoutBinding).stickerPanel.layoutLocalStickersPage
            else -> (s.binding as ChatInputBinding).stickerPanel.layoutLocalStickersPage
        }
        val picker = s.emojiPickerView
        val localTab: View = when (s.kind) {
            0 -> (s.binding as PrivateChatLayoutBinding).stickerPanel.ivEmojiTabLocal
            else -> (s.binding as ChatInputBinding).stickerPanel.ivEmojiTabLocal
        }
        val systemTab: View = when (s.kind) {
            0 -> (s.binding as PrivateChatLayoutBinding).stickerPanel.ivEmojiTabSystem
            else -> (s.binding as ChatInputBinding).stickerPanel.ivEmojiTabSystem
        }
        stickerPage.visibility = if (local) View.VISIBLE else View.GONE
        picker.visibility = if (!local) View.VISIBLE else View.GONE
        localTab.setBackgroundResource(if (local) 2131231008 else 0)
        systemTab.setBackgroundResource(if (!local) 2131231008 else 0)
        if (local) {
            refreshStickers()
        } else {
            EmojiPickers.refresh(picker)
        }
    }

    /**
     * From API 30 a tracked height of at least 80 counts as shown. Otherwise the IME's visibility
     * in the insets decides.
     */
    fun isKeyboardShown(): Boolean {
        if (USE_INSETS_ANIMATION && keyboardHeight >= 80) return true
        return isImeVisible()
    }

    /**
     * True during the first list's reveal and for 800 ms after it.
     */
    fun isListSettling(): Boolean = listRevealing || SystemClock.uptimeMillis() < settleUntil

    /**
     * Moves the bottom area between none, keyboard, emoji and more. Each branch sets panelMode
     * first. With animate, panel heights change over 250 ms instead of jumping.
     */
    fun switchPanel(mode: PanelMode, animate: Boolean) {
        val s = screen
        var moreShown = true
        // Requests for the current mode return early when nothing needs changing, such as a panel
        // that is already visible at 90% or more of its height.
        if (mode == panelMode) {
            when (mode) {
                PanelMode.NONE -> if (!isPanelVisible() && !isKeyboardShown() && keyboardPadding <= 0) return
                PanelMode.KEYBOARD -> if (isKeyboardMode()) return
                PanelMode.EMOJI -> if (s.emojiPanelRoot.visibility == View.VISIBLE) {
                    val minHeight = (defaultEmojiPanelHeight() * 0.9f).toInt()
                    if (resolvePanelHeight(s.emojiPanelRoot) >= minHeight && isEmojiPanelReady()) return
                }
                PanelMode.MORE -> if (s.morePanel.visibility == View.VISIBLE) {
                    val minHeight = (morePanelHeight() * 0.9f).toInt()
                    if (resolvePanelHeight(s.morePanel) >= minHeight && s.morePager.height >= minHeight / 2) return
                }
            }
        }
        val host = activity
        when (mode) {
            // Closing hides the IME, cancels recording and popups, and drops layout listeners and
            // animations before the panels are handled.
            PanelMode.NONE -> {
                panelMode = PanelMode.NONE
                switchingToKeyboard = false
                switchAnimating = false
                switchStartHeight = 0
                hideSoftInput(host)
                keyboardPadding = 0
                keyboardHeight = 0
                screen.holdToRecordButton.cancelRecording()
                PopupHelper.instance?.popupWindow?.dismiss()
                clearLayoutListeners()
                clearPanelTransitions()
                val emojiShown = s.emojiPanelRoot.visibility == View.VISIBLE
                if (s.morePanel.visibility != View.VISIBLE) {
                    moreShown = false
                }
                if (!emojiShown && !moreShown) {
                    updateInputBarPadding()
                    resetKeyboardPadding()
                    setPanelState(PanelMode.NONE)
                } else {
                    // An open emoji panel closes without animation. The more panel alone animates
                    // down to 0 when asked, and its end action hides it and settles the state.
                    val onDone = { setPanelState(PanelMode.NONE) }
                    if (emojiShown) {
                        setEmojiToggleState(false)
                        emojiPanelHeight = 0
                        if (moreShown) {
                            hideMorePanelOnly()
                        }
                        hideEmojiPanel()
                    } else {
                        if (!moreShown) return
                        val panel = s.morePanel
                        val from = panelHeightOf(panel).takeIf { it > 0 } ?: morePanelHeight()
                        if (animate) {
                            animatePanelHeight(panel, from, 0, null) {
                                panel.visibility = View.GONE
                                onDone()
                            }
                            return
                        }
                        hideMorePanel()
                    }
                    onDone.invoke()
                }
            }
            // Skipped when the keyboard is already in place, or when a swap to it has already
            // started.
            PanelMode.KEYBOARD -> {
                if (!isKeyboardMode() && (!switchingToKeyboard || panelMode != PanelMode.KEYBOARD)) {
                    val emojiShown = s.emojiPanelRoot.visibility == View.VISIBLE
                    val morePanelShown = s.morePanel.visibility == View.VISIBLE
                    val anyShown = emojiShown || morePanelShown
                    panelMode = PanelMode.KEYBOARD
                    exitVoiceMode()
                    val insetsAnimation = USE_INSETS_ANIMATION
                    // With insets animation the emoji panel stays at its current height while the
                    // keyboard rises. onImeInsets / animateToKeyboard then shrink or grow it to
                    // the reported keyboard height, and finishKeyboardShow hides it.
                    if (emojiShown && insetsAnimation) {
                        // Keep the emoji panel in place until the keyboard reports its height.
                        hideMorePanelOnly()
                        switchingToKeyboard = true
                        switchAnimating = false
                        val height = panelHeightOf(s.emojiPanelRoot).takeIf { it > 0 } ?: defaultEmojiPanelHeight()
                        switchStartHeight = height
                        setEmojiPanelHeight(height, false)
                        keyboardPadding = 0
                        keyboardHeight = 0
                        setEmojiToggleState(false)
                        stickToBottom = true
                        updateInputBarPadding()
                        val input = s.messageEditText
                        input.requestFocus()
                        showSoftKeyboard(input)
                    } else {
                        if (anyShown) {
                            val height = if (morePanelShown) {
                                panelHeightOf(s.morePanel).takeIf { it > 0 } ?: morePanelHeight()
                            } else if (!emojiShown) {
                                0
                            } else {
                                panelHeightOf(s.emojiPanelRoot).takeIf { it > 0 } ?: defaultEmojiPanelHeight()
                            }
                            // The input bar keeps room equal to the closing panel plus the
                            // navigation inset, with a floor of 80. Example: 600 + 48 gives 648,
                            // so the bar does not drop before the keyboard arrives.
                            val total = height + navigationBarInset.coerceAtLeast(0)
                            keyboardPadding = if (total >= 80) total else 80
                        }
                        keyboardHeight = 0
                        hideMorePanel()
                        hideEmojiPanel()
                        updateInputBarPadding()
                        val input = s.messageEditText
                        input.requestFocus()
                        // When no panel was open, the list is pinned to the bottom through
                        // immediate, short and layout-driven scrolls.
                        if (!anyShown) {
                            stickToBottom = true
                            s.messageList.height
                            scrollToLatestIfNeeded()
                            scheduleBottomScrolls()
                            scheduleScrollOnLayout(true)
                        }
                        showSoftKeyboard(input)
                        // On API 30 and later, a follow-up step is posted after the root's next
                        // layout.
                        if (insetsAnimation) {
                            s.rootView.post(ChatDetailRunnable(this, 8))
                        }
                    }
                }
            }
            // Opening emoji first checks whether the keyboard, or the room held for it, is
            // currently showing. If so, the panel can take the keyboard's place at the same
            // height.
            PanelMode.EMOJI -> {
                val keyboardLike = !(s.morePanel.visibility == View.VISIBLE ||
                    !isImeVisible() && keyboardHeight < 80 && keyboardPadding <= 0 &&
                    panelMode != PanelMode.KEYBOARD && !isKeyboardShown())
                // The first value of at least 80 is taken from the current keyboard height, then
                // the held padding, then the last known keyboard height. If none qualifies, the
                // result is 0.
                val knownHeight = keyboardHeight.takeIf { it >= 80 }
                    ?: keyboardPadding.takeIf { it >= 80 }
                    ?: lastKeyboardHeight.takeIf { it >= 80 }
                    ?: 0
                panelMode = PanelMode.EMOJI
                switchingToKeyboard = false
                switchAnimating = false
                switchStartHeight = 0
                exitVoiceMode()
                refreshStickers()
                val moreHeight: Int? = if (s.morePanel.visibility == View.VISIBLE) {
                    panelHeightOf(s.morePanel).takeIf { it > 0 } ?: morePanelHeight()
                } else {
                    null
                }
                val panel = s.emojiPanelRoot
                val target = defaultEmojiPanelHeight()
                clearPanelTransitions()
                // Coming from the more panel, the emoji panel starts at the more panel's height
                // and animates to its default.
                if (moreHeight != null) {
                    s.messageEditText.clearFocus()
                    hideSoftInput(host)
                    keyboardPadding = 0
                    keyboardHeight = 0
                    hideMorePanelOnly()
                    setEmojiPanelHeight(moreHeight, false)
                    panel.visibility = View.VISIBLE
                    updateInputBarPadding()
                    if (animate) {
                        animatePanelTo(moreHeight, target) { setPanelState(PanelMode.EMOJI) }
                        return
                    }
                } else {
                    // With no usable keyboard height, the panel opens at its default height in a
                    // posted step, after the keyboard has been asked to hide.
                    if (!keyboardLike || knownHeight < 80) {
                        hideKeyboard()
                        hideMorePanelOnly()
                        val onShown = { setPanelState(PanelMode.EMOJI) }
                        val emojiPanel = s.emojiPanelRoot
                        emojiPanelHeight = target
                        setEmojiPanelHeight(target, true)
                        updateInputBarPadding()
                        s.inputContainer.requestLayout()
                        emojiPanel.post {
                            emojiPanel.visibility = View.VISIBLE
                            setEmojiPanelHeight(target, true)
                            onShown()
                        }
                        return
                    }
                    // Open at the keyboard's height so the input bar does not jump.
                    val navInset = navigationBarInset.coerceAtLeast(0)
                    // Example: a 900 px keyboard and a 48 px navigation inset give 852. Results
                    // under 80 are raised to 80.
                    val fromKeyboard = knownHeight.coerceIn(80, maxPanelHeight()) - navInset
                    val start = if (fromKeyboard >= 80) fromKeyboard else 80
                    hideMorePanelOnly()
                    setEmojiPanelHeight(start, true)
                    EmojiPickers.refresh(s.emojiPickerView)
                    panel.visibility = View.VISIBLE
                    keyboardPadding = 0
                    keyboardHeight = 0
                    updateInputBarPadding()
                    s.inputContainer.requestLayout()
                    s.messageEditText.clearFocus()
                    hideSoftInput(host)
                    if (animate) {
                        animatePanelTo(start, target) { setPanelState(PanelMode.EMOJI) }
                        return
                    }
                }
                // Without animation, or when coming from the more panel without it, the panel is
                // set straight to its default height.
                setEmojiPanelHeight(target, true)
                setPanelState(PanelMode.EMOJI)
            }
            // fromKeyboard is true when the keyboard is showing, room is still held for it, or the
            // mode was KEYBOARD.
            PanelMode.MORE -> {
                val fromKeyboard = !(!isImeVisible() && keyboardPadding <= 0 &&
                    panelMode != PanelMode.KEYBOARD && !isKeyboardShown())
                panelMode = PanelMode.MORE
                switchingToKeyboard = false
                switchAnimating = false
                switchStartHeight = 0
                exitVoiceMode()
                hideKeyboard()
                // An open emoji panel hands its height over, and a keyboard hands over the default
                // emoji height. Otherwise the panel has no start height and simply appears at full
                // size.
                val startHeight: Int? = if (s.emojiPanelRoot.visibility == View.VISIBLE) {
                    panelHeightOf(s.emojiPanelRoot).takeIf { it > 0 } ?: defaultEmojiPanelHeight()
                } else if (!fromKeyboard) {
                    null
                } else {
                    defaultEmojiPanelHeight()
                }
                val panel = s.morePanel
                val target = morePanelHeight()
                clearPanelTransitions()
                hideEmojiPanelOnly()
                // With a start height, the more panel grows or shrinks from there to its target.
                // Without animation it is set to the target at once.
                if (startHeight != null) {
                    setHeight(startHeight, panel, false)
                    panel.visibility = View.VISIBLE
                    updateInputBarPadding()
                    if (animate) {
                        animatePanelHeight(panel, startHeight, target, null) { setPanelState(PanelMode.MORE) }
                        return
                    }
                    setHeight(target, panel, false)
                } else {
                    val more: View = s.morePanel
                    more.visibility = View.VISIBLE
                    setHeight(target, more, true)
                    updateInputBarPadding()
                    s.inputContainer.requestLayout()
                    val morePanel: View = s.morePanel
                    s.morePager.requestLayout()
                    morePanel.requestLayout()
                    morePanel.post(ChatDetailRunnable(this, 4))
                    adjustMorePanel(target)
                }
                setPanelState(PanelMode.MORE)
            }
        }
    }

    /**
     * Forwards to setHeight on the emoji panel's root.
     */
    fun setEmojiPanelHeight(height: Int, force: Boolean) {
        setHeight(height, screen.emojiPanelRoot, force)
    }

    /** The photo (8) and video (10) source sheets: the picked or captured media is sent. */
    fun onMediaSourcePicked(kind: Int, id: String?) {
        // Ids other than album, camera and video_camera do nothing. For album, any kind other than
        // 8 takes the video path, and the photo path allows up to 9 images.
        when (id) {
            "album" -> if (kind == 8) {
                MediaPicker.pickImages(activity, 9, { uris -> viewModel.sendImages(uris) }, pictureSelectorStyle())
            } else {
                // The edit and preview hooks give the picker's preview its editor for a video; the edited clip comes back as the pick.
                MediaPicker.pickVideo(activity, { picked -> viewModel.sendVideos(listOf(picked.uri)) }, pictureSelectorStyle(),
                    app.location2.MediaPermissionHelper.secondaryInstance, app.location2.MediaPermissionHelper.secondaryInstance)
            }
            "camera" -> MediaPicker.pickFromCamera(activity) { uri -> viewModel.sendImages(listOf(uri)) }
            // The capture hands back whether it recorded a video: a video goes to its confirm screen, a photo to the editor.
            "video_camera" -> MediaPicker.launchCameraCaptureActivity(activity) { isVideo, uri ->
                if (uri == null) return@launchCameraCaptureActivity
                if (isVideo) fileLauncher.launch(Intent(activity, ChatVideoCaptureConfirmActivity::class.java).putExtra("video_url", uri.toString()))
                else redPacketLauncher.launch(app.util3.Router.buildIntent(activity, "/im/image_edit", mapOf("image_input_uri" to uri.toString())))
            }
        }
    }

    fun requestPickerAccess() {
        // The picker asks for media access itself before it opens.
        onMediaSourcePicked(8, "album")
    }

    /**
     * Plain text is shown as is, and resource text is formatted with its arguments. Other message
     * kinds are dropped.
     */
    fun showMessage(message: ToastMessage) {
        val text = when (message) {
            is TextMessage -> message.message
            is ResourceText -> activity.getString(message.resId, *message.formatArgs.toTypedArray())
            else -> return
        }
        ToastTipController.show(toaster, text)
    }

    /**
     * An empty server id shows the unavailable toast. A loaded message is scrolled to and
     * highlighted.
     */
    fun fetchQuotedMessage(quote: ChatReplyQuote) {
        val target = quote.serverMsgId.trim()
        if (target.isEmpty()) {
            ToastTipController.show(toaster, activity.getString(2131952512))
            return
        }
        val index = indexOfMessage(target, chatAdapter.data)
        if (index >= 0) {
            scrollToIndexAndHighlight(index, target)
            return
        }
        // targetMessageId stays set whether or not the message is found. A later list that
        // contains it jumps there through showMessages.
        targetMessageId = target
        // A message still on the server widens the loaded window so the next list can jump to it.
        viewModel.checkMessageAvailable(target) { found ->
            if (found) viewModel.growHistoryLimit(100) else showToast(activity.getString(2131952512))
        }
    }

    fun showToast(text: String) {
        ToastTipController.show(toaster, text)
    }

    /**
     * Returns true once the last item rests at the bottom. A false result means a scroll was just
     * issued and another pass is needed.
     */
    fun scrollToBottomIfNeeded(list: RecyclerView, manager: LinearLayoutManager, index: Int): Boolean {
        // A row that is not laid out yet cannot be measured, so the list only jumps to it.
        val item = manager.findViewByPosition(index)
        if (item == null) {
            manager.scrollToPosition(index)
            return false
        }
        if (remainingScrollDistance(list) <= 0) {
            stickToBottom = true
            return true
        }
        val overlap = list.resources.getDimensionPixelSize(2131165768)
        // Example: height 2000, paddingBottom 40, base 40 and overlap 20 give a visible bottom of
        // 1900. An item bottom of 1950 scrolls by 50.
        val visibleBottom = list.height - list.paddingBottom - listBasePaddingBottom - overlap
        val delta = (item.bottom - visibleBottom).coerceAtLeast(0)
        if (delta > 0) {
            list.scrollBy(0, delta)
            return false
        }
        // After the list edge, the item is compared against the input bar's top, which can sit
        // over the list.
        val offset = bottomScrollOffset().coerceAtLeast(0)
        if (offset > 0) {
            list.scrollBy(0, offset)
            return false
        }
        stickToBottom = true
        return true
    }

    /**
     * 55% of the screen height. Example: 2400 px gives 1320 px. Keyboard and panel heights are
     * clamped to this.
     */
    fun maxPanelHeight(): Int = (activity.resources.displayMetrics.heightPixels * 0.55f).toInt()

    fun showActionSheet(callback: (String?) -> Unit, targets: List<CoreBottomActionSheetOption>) {
        ActionSheets.show(activity, targets, activity.getString(2131951816), callback)
    }

    /**
     * A chain of bottom scrolls. condition is re-checked on each attempt, attempts stop at 6, and
     * onRetry lets the posted step start the next attempt.
     */
    fun scrollToBottomRepeatedly(
        attempt: Int,
        condition: () -> Boolean,
        onRetry: (Int) -> Unit,
        requireSticky: Boolean,
        force: Boolean
    ) {
        if (::chatAdapter.isInitialized && chatAdapter.itemCount > 0) {
            if (!condition.invoke()) return
            if (requireSticky && !stickToBottom) return
            if (!force && autoScrollSuspended) return
            if (attempt >= 6) return
            val list = screen.messageList
            val manager = list.layoutManager as? LinearLayoutManager ?: return
            val lastIndex = chatAdapter.itemCount - 1
            // A row that has not been laid out yet is first brought into the layout, so the posted
            // step can measure it.
            if (manager.findViewByPosition(lastIndex) == null) {
                manager.scrollToPosition(lastIndex)
            }
            list.post(OverlayRetryRunnable(condition, manager, lastIndex, onRetry, attempt, this, list))
        }
    }

    /**
     * Acts only during an emoji-to-keyboard swap while the emoji panel is still visible. The frame
     * fallback is used only when the insets already report the IME as visible.
     */
    fun onImeInsets(insets: WindowInsetsCompat) {
        if (switchingToKeyboard && !imeAnimationRunning && screen.emojiPanelRoot.visibility == View.VISIBLE) {
            val visible = insets.isVisible(WindowInsetsCompat.Type.ime())
            val height = keyboardHeightFromInsets(insets, visible)
            if (visible && height >= 80) {
                animateToKeyboard(height)
            }
        }
    }

    /**
     * Runs once per swap. The emoji panel animates from its height to the keyboard's height minus
     * the navigation inset, and then finishKeyboardShow ends the swap.
     */
    fun animateToKeyboard(height: Int) {
        if (switchingToKeyboard && !switchAnimating) {
            val s = screen
            if (s.emojiPanelRoot.visibility == View.VISIBLE) {
                switchAnimating = true
                val clamped = height.coerceIn(80, maxPanelHeight())
                lastKeyboardHeight = clamped
                val from = panelHeightOf(s.emojiPanelRoot).takeIf { it > 0 }
                    ?: switchStartHeight.takeIf { it > 0 }
                    ?: defaultEmojiPanelHeight()
                val navInset = navigationBarInset.coerceAtLeast(0)
                val fromKeyboard = clamped.coerceIn(80, maxPanelHeight()) - navInset
                val target = if (fromKeyboard >= 80) fromKeyboard else 80
                // A difference of 2 px or less skips the animation. Example: a panel at 851 and a
                // target of 852 finish at once.
                if (abs(from - target) <= 2) {
                    finishKeyboardShow(clamped)
                    return
                }
                animatePanelTo(from, target, ChatPanelCallback(this, clamped, 1))
            }
        }
    }

    /**
     * True means nothing more is needed. It holds while the user is away from the bottom or
     * auto-scroll is suspended. During a panel animation it only aligns the last row to the input
     * bar.
     */
    fun scrollToLatestIfNeeded(): Boolean {
        if (::chatAdapter.isInitialized && chatAdapter.itemCount > 0) {
            if (!stickToBottom && !forceScroll) return true
            if (autoScrollSuspended) return true
            if (panelAnimating) {
                alignLastMessage()
                return true
            }
            val list = screen.messageList
            val manager = list.layoutManager as? LinearLayoutManager ?: return true
            return scrollToBottomIfNeeded(list, manager, chatAdapter.itemCount - 1)
        }
        return true
    }

    /**
     * Positive when the last row's bottom lies below the input bar's top minus the overlap.
     * Example: a row at y 1500 with height 300, a bar top of 1750 and an overlap of 20 give 1800 -
     * 1730 = 70.
     */
    fun bottomScrollOffset(): Int {
        if (::chatAdapter.isInitialized && chatAdapter.itemCount > 0) {
            val s = screen
            val manager = s.messageList.layoutManager as? LinearLayoutManager ?: return 0
            val lastItem = manager.findViewByPosition(chatAdapter.itemCount - 1) ?: return 0
            val overlap = s.messageList.resources.getDimensionPixelSize(2131165768)
            val itemLocation = IntArray(2)
            val barLocation = IntArray(2)
            lastItem.getLocationOnScreen(itemLocation)
            val inputBar = s.inputContainer
            inputBar.getLocationOnScreen(barLocation)
            // The bar's translation is added, so a bar being moved by an animation is measured
            // where it is drawn.
            val barTop = barLocation[1] + inputBar.translationY.toInt()
            return lastItem.height + itemLocation[1] - (barTop - overlap)
        }
        return 0
    }

    /**
     * Group chats never start calls from here.
     */
    fun startCall(callType: CallMediaType) {
        val vm = viewModel
        if (vm.isGroupChat()) return
        startCallFlow(callType)
    }

    /**
     * A list that does not scroll is only marked as being at the bottom. Otherwise it scrolls by
     * the remaining range and then by whatever the last row still overhangs.
     */
    fun scrollToLatestMessage(list: RecyclerView, manager: LinearLayoutManager, index: Int) {
        if (list.computeVerticalScrollRange() - list.computeVerticalScrollExtent() <= 0) {
            stickToBottom = true
            return
        }
        scrollByRemaining(list, 0)
        val item = manager.findViewByPosition(index)
        val overlap = list.resources.getDimensionPixelSize(2131165768)
        if (item != null) {
            // Example: item bottom 2100, list height 2000, base padding 40 and overlap 20 give
            // 2100 - 2000 + 60 = 160.
            val extra = listBasePaddingBottom + overlap
            val dy = item.bottom - list.height + extra
            if (dy > 0) {
                list.scrollBy(0, dy)
            }
        } else {
            scrollByRemaining(list, overlap)
        }
        stickToBottom = true
    }

    /**
     * Scrolls by bottomScrollOffset so the last row sits just above the input bar. It returns
     * false while more passes are needed. Once the screen is finishing, it does nothing.
     */
    fun alignLastMessage(): Boolean {
        if (finishing) return true
        if (::chatAdapter.isInitialized && chatAdapter.itemCount > 0) {
            if (!stickToBottom && !forceScroll) return true
            if (autoScrollSuspended) return true
            val list = screen.messageList
            val manager = list.layoutManager as? LinearLayoutManager ?: return true
            val lastIndex = chatAdapter.itemCount - 1
            // A last row that is not laid out yet is brought into the layout first, and the caller
            // retries.
            if (manager.findViewByPosition(lastIndex) == null) {
                manager.scrollToPosition(lastIndex)
                return false
            }
            val offset = bottomScrollOffset()
            if (offset != 0) {
                list.scrollBy(0, offset)
            }
            stickToBottom = true
            return offset == 0
        }
        return true
    }

    /**
     * Animates a panel's height over 250 ms, keeping the last message aligned on each frame.
     * onFinished and onEnd go to the end listener.
     */
    fun animatePanelHeight(
        panel: LinearLayout,
        from: Int,
        to: Int,
        onFinished: (() -> Unit)?,
        onEnd: (() -> Unit)?
    ) {
        clearPanelTransitions()
        // A difference of 2 px or less is applied directly. In that case only onFinished runs, not
        // onEnd.
        if (abs(from - to) <= 2) {
            setHeight(to, panel, false)
            alignLastMessage()
            onFinished?.invoke()
            return
        }
        // forceScroll keeps the list pinned while the panel changes height, even if a scroll event
        // has cleared stickToBottom.
        stickToBottom = true
        forceScroll = true
        panelAnimating = true
        setHeight(from, panel, false)
        val s = screen
        // One layout listener on both the input bar and the list realigns the list as they resize.
        // clearPanelTransitions removes it.
        if (panelLayoutListener == null) {
            val inputBar = s.inputContainer
            val list = s.messageList
            val listener = ChatLayoutChangeListener(this, 1)
            panelLayoutListener = listener
            inputBar.addOnLayoutChangeListener(listener)
            list.addOnLayoutChangeListener(listener)
        }
        alignLastMessage()
        val list = s.messageList
        val animator = ValueAnimator.ofInt(from, to)
        animator.duration = 250L
        animator.interpolator = androidx.interpolator.view.animation.FastOutSlowInInterpolator()
        animator.addUpdateListener(PanelAnimatorListener(this, panel, list))
        animator.addListener(ExpandAnimationListener(this, panel, to, onFinished, onEnd))
        panelAnimator = animator
        animator.start()
    }

    /**
     * Left alone while a panel is visible or animating. Otherwise the mode becomes KEYBOARD if the
     * keyboard, its held room or a focused input remains, and NONE if not.
     */
    fun syncPanelMode() {
        if (!isPanelVisible() && !panelAnimating) {
            panelMode = if (!isKeyboardShown() && keyboardPadding <= 0 && !isInputFocused()) PanelMode.NONE else PanelMode.KEYBOARD
        }
    }

    /**
     * Records the target first, so an interrupted animation still leaves the intended height.
     * onEnd applies the target with force.
     */
    fun animatePanelTo(from: Int, target: Int, onFinished: (() -> Unit)?) {
        emojiPanelHeight = target
        animatePanelHeight(
            screen.emojiPanelRoot,
            from,
            target,
            {
                emojiPanelHeight = target
                onFinished?.invoke()
            },
            { setEmojiPanelHeight(target, true) }
        )
    }

    /**
     * Switches the emoji button between two icons and their matching descriptions.
     */
    fun setEmojiToggleState(keyboardIcon: Boolean) {
        val button = screen.emojiButton
        button.setImageResource(if (keyboardIcon) 2131232074 else 2131232066)
        val description = if (keyboardIcon) 2131952886 else 2131952675
        button.contentDescription = activity.getString(description)
    }

    /**
     * Computes the input bar's extra bottom padding from the keyboard, the held room and the
     * navigation inset. No work is done when the screen is finishing or the padding is unchanged.
     */
    fun updateInputBarPadding() {
        if (finishing) return
        var padding = 0
        val insetsAnimation = USE_INSETS_ANIMATION
        // From API 30, with no panel shown or animating and the mode not emoji or more, a keyboard
        // height of at least 80 is the starting padding.
        if (insetsAnimation && !isPanelVisible() && !panelAnimating) {
            val mode = panelMode
            if (mode != PanelMode.EMOJI && mode != PanelMode.MORE) {
                val height = keyboardHeight
                if (height >= 80) {
                    padding = height
                }
            }
        }
        // The larger of the keyboard height and the held room wins. Example: 900 and 648 give 900.
        // With a panel visible, only the navigation inset is used.
        if (!isPanelVisible()) {
            if (padding > 0 && keyboardPadding > 0) {
                padding = maxOf(padding, keyboardPadding)
            } else if (padding <= 0) {
                padding = if (insetsAnimation && keyboardPadding > 0) keyboardPadding else navigationBarInset
            }
        } else {
            padding = navigationBarInset
        }
        val inputBar = screen.inputContainer
        val bottom = inputBarBasePadding + padding
        if (inputBar.paddingBottom == bottom) return
        inputBar.setPadding(inputBar.paddingLeft, inputBar.paddingTop, inputBar.paddingRight, bottom)
    }

    /**
     * Refreshes the padding and posts a follow-up on the input bar, but only when the keyboard
     * really is shown.
     */
    fun onKeyboardShown() {
        if (!isKeyboardShown()) return
        updateInputBarPadding()
        screen.messageInputBar.post(ChatDetailRunnable(this, 2))
    }

    /**
     * Only the first two theme ordinals have a dimension. Any other ordinal throws.
     */
    fun morePanelHeight(): Int {
        val dimen = when (screen.mode.ordinal) {
            0 -> 2131165772
            1 -> 2131166000
            else -> throw NoWhenBranchMatchedException()
        }
        return activity.resources.getDimensionPixelSize(dimen)
    }

    /**
     * Runs the action chosen in a message's long-press menu. Delete and revoke first ask for
     * confirmation in a themed sheet.
     */
    fun onMessageAction(id: MessageViewType, message: ChatMessage) {
        val vm = viewModel
        val privateTheme = screen.mode == ChatTheme.PRIVATE
        when (id) {
            MessageViewType.COPY -> {
                val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager
                clipboard.setPrimaryClip(android.content.ClipData.newPlainText("", message.content))
            }
            MessageViewType.FORWARD -> {
                // focusedMessage gives forwardSelected a message to preview when nothing is
                // selected.
                vm.focusedMessage = message
                forwardSelected()
            }
            MessageViewType.QUOTE -> vm.replyTo(message)
            MessageViewType.DELETE -> ConfirmSheetLauncher.showConfirmSheet(activity, BatchAction.DELETE, privateTheme, 1) { vm.deleteMessage(message) }
            MessageViewType.MULTIPLE -> vm.toggleSelection(message)
            MessageViewType.REVOKE -> ConfirmSheetLauncher.showConfirmSheet(activity, BatchAction.REVOKE, privateTheme, 0) { vm.revokeOne(message) }
            MessageViewType.FAVORITE -> vm.favorite(message)
            // REPORT is hidden from the menu.
            MessageViewType.REPORT -> Unit
            MessageViewType.ADD_STICKER -> activity.lifecycleScope.launch { showSendResult(message) }
        }
    }

    /** Loads history back to the unread divider; the badge finds the divider in a later list. */
    fun jumpToUnread() {
        // When preparation fails, the pending flag is dropped and the jump button is enabled
        // again.
        activity.lifecycleScope.launch {
            if (!viewModel.prepareJumpToUnread()) {
                jumpPending = false
                screen.jumpNewMessages().isEnabled = true
            }
        }
    }

    /**
     * Shows the new-messages jump button while there are unread messages, the first reveal is
     * done, and the divider has not been seen. The button hides for good once the divider scrolls
     * into view.
     */
    fun updateNewMessagesBadge() {
        val s = screen
        val jump = s.jumpNewMessages()
        val label: TextView = when (s.kind) {
            0 -> (s.binding as PrivateChatLayoutBinding).jumpBar.tvJumpNewMessages
            else -> (s.binding as ChatInputBinding).jumpBar.tvJumpNewMessages
        }
        val vm = viewModel
        val count = vm.unreadAnchor.value?.count ?: 0
        if (!dividerSeen && count > 0 && !firstLoad && !listRevealing && !initialScrollActive) {
            // Counts over 99 use a separate string without the number.
            label.text = if (count > 99) activity.getString(2131952548) else activity.getString(2131952547, count)
            val messages = vm.messages.value
            val dividerIndex = messages.indexOfFirst { it.type == MessageType.NEW_MESSAGES_DIVIDER }
            // The divider is not loaded yet, so the button stays available unless it has been
            // hidden.
            if (dividerIndex < 0) {
                jump.visibility = if (jumpHidden) View.GONE else View.VISIBLE
                return
            }
            val manager = s.messageList.layoutManager as? LinearLayoutManager ?: return
            val first = manager.findFirstVisibleItemPosition()
            val last = manager.findLastVisibleItemPosition()
            if (first >= 0 && last >= first) {
                // Once the divider is within the visible rows, it counts as seen.
                if (dividerIndex in first..last) {
                    dividerSeen = true
                    jumpPending = false
                    jump.visibility = View.GONE
                    return
                }
                jump.visibility = if (jumpHidden) View.GONE else View.VISIBLE
                return
            }
            jump.visibility = View.GONE
            return
        }
        jump.visibility = View.GONE
    }

    /**
     * Only acts when extra padding was applied. It puts back the padding captured in
     * bindFromIntent.
     */
    fun resetListPadding() {
        if (listExtraPadding == 0) return
        listExtraPadding = 0
        val list = screen.messageList
        list.setPadding(list.paddingLeft, list.paddingTop, list.paddingRight, listBasePaddingBottom)
    }

    /**
     * Only the non-private layout has the non-friend banner. It gets a top margin only when both
     * it and the warning banner are visible.
     */
    fun updateBannerMargins() {
        val s = screen
        val banner: ChatWarningBannerViews? = when (s.kind) {
            0 -> null
            else -> {
                val binding = s.binding as ChatInputBinding
                ChatWarningBannerViews(binding.llNonFriendLimitBanner, binding.tvNonFriendLimitBanner, null)
            }
        }
        if (banner != null) {
            val root: View? = banner.root
            if (root != null) {
                val params = root.layoutParams as? ViewGroup.MarginLayoutParams ?: return
                val warning: View? = s.warningBanner.root
                val topMargin = if (warning != null && warning.visibility == View.VISIBLE && root.visibility == View.VISIBLE) {
                    activity.resources.getDimensionPixelSize(2131165823)
                } else {
                    0
                }
                if (params.topMargin != topMargin) {
                    params.topMargin = topMargin
                    root.layoutParams = params
                }
            }
        }
    }

    /**
     * The banner shows the tip text only for a non-friend with a non-blank tip. Otherwise it
     * hides, and the margins are recomputed either way.
     */
    fun renderFriendLimitBanner(state: NonFriendLimitUi?) {
        val s = screen
        val banner: ChatWarningBannerViews? = when (s.kind) {
            0 -> null
            else -> {
                val binding = s.binding as ChatInputBinding
                ChatWarningBannerViews(binding.llNonFriendLimitBanner, binding.tvNonFriendLimitBanner, null)
            }
        }
        if (banner == null) return
        val root = banner.root
        val visibility = if (state != null && !state.isFriend && !state.tipText.isBlank()) {
            banner.message.text = state.tipText
            View.VISIBLE
        } else {
            View.GONE
        }
        root.visibility = visibility
        updateBannerMargins()
    }

    /**
     * Blank URLs are ignored. The list position is saved for onResume, and the duration is passed
     * as 0.
     */
    fun openVideoPreview(url: String) {
        if (url.isBlank()) return
        val manager = screen.messageList.layoutManager as? LinearLayoutManager
        savedListState = manager?.onSaveInstanceState()
        restoringList = true
        ARouter.getInstance().build("/im/video_preview")
            .withString("video_url", url)
            .withLong("video_duration_ms", 0L)
            .navigation()
    }

    /**
     * The vibrator is found through VibratorManager from API 31 and as a system service before
     * that. A pulse effect is used from API 26, and a 30 ms vibration before.
     */
    fun vibrateShort() {
        val sdk = Build.VERSION.SDK_INT
        val context: Context = activity
        val vibrator: Vibrator? = if (sdk >= Build.VERSION_CODES.S) {
            context.getSystemService(VibratorManager::class.java)?.defaultVibrator
        } else {
            context.getSystemService(Vibrator::class.java)
        }
        if (vibrator == null) return
        if (sdk >= Build.VERSION_CODES.O) {
            vibrator.vibrate(AndroidApiHelper.createVibrationPulse())
        } else {
            @Suppress("DEPRECATION")
            vibrator.vibrate(30L)
        }
    }

    /**
     * Only the private layout has a toolbar container. Its top padding becomes the system bars'
     * top inset.
     */
    fun applyToolbarInsets(insets: WindowInsetsCompat) {
        val s = screen
        val toolbar: View? = when (s.kind) {
            0 -> (s.binding as PrivateChatLayoutBinding).layoutToolbarContainer
            else -> null
        }
        if (toolbar == null) return
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        toolbar.setPadding(toolbar.paddingLeft, bars.top, toolbar.paddingRight, toolbar.paddingBottom)
    }

    /**
     * With no IME, panel or panel mode left, the held keyboard state is dropped and a leftover
     * KEYBOARD mode becomes NONE.
     */
    fun resetInputModeIfIdle() {
        if (!isImeVisible() && !isPanelVisible() && !isEmojiOrMoreMode()) {
            keyboardPadding = 0
            keyboardHeight = 0
            if (panelMode == PanelMode.KEYBOARD) {
                panelMode = PanelMode.NONE
            }
        }
    }

    /**
     * A non-blank hint means muted. The muted flag is recorded even while selection mode is
     * active, but the input is then left untouched.
     */
    fun applyMuteHint(hint: String?) {
        val isMuted = !(hint == null || hint.isBlank())
        muted = isMuted
        if (viewModel.selection.value.active) return
        val s = screen
        val input = s.messageEditText
        val host = activity
        val otherButton: View
        var otherVisibility = View.VISIBLE
        if (isMuted) {
            hideSoftInput(host)
            hideMorePanel()
            hideEmojiPanel()
            exitVoiceMode()
            input.isEnabled = false
            input.isFocusable = false
            input.isFocusableInTouchMode = false
            input.clearFocus()
            val current: CharSequence? = input.text
            if (current != null && current.length > 0) {
                // The watcher is suppressed, so clearing the field neither saves an empty draft
                // nor updates the buttons.
                suppressTextWatcher = true
                input.setText("")
                suppressTextWatcher = false
            }
            input.hint = hint
            s.voiceButton.isEnabled = false
            s.emojiButton.isEnabled = false
            s.moreButton.isEnabled = false
            s.sendButton.isEnabled = false
            s.holdToRecordButton.isEnabled = false
            s.voiceButton.alpha = 0.4f
            s.emojiButton.alpha = 0.4f
            s.moreButton.alpha = 0.4f
            s.sendButton.visibility = View.GONE
            otherButton = s.moreButton
        } else {
            input.isEnabled = true
            input.isFocusable = true
            input.isFocusableInTouchMode = true
            input.hint = host.getString(2131952885)
            s.voiceButton.isEnabled = true
            s.emojiButton.isEnabled = true
            s.moreButton.isEnabled = true
            s.sendButton.isEnabled = true
            s.holdToRecordButton.isEnabled = true
            s.voiceButton.alpha = 1.0f
            s.emojiButton.alpha = 1.0f
            s.moreButton.alpha = 1.0f
            val current: CharSequence? = input.text
            // An empty input reloads the draft and returns, leaving the send and more buttons as
            // they were.
            if (current == null || current.length == 0) {
                restoreDraft(input)
                return
            }
            val hasText = input.text?.toString()?.trim()?.isNotEmpty() == true
            s.sendButton.visibility = if (hasText) View.VISIBLE else View.GONE
            otherButton = s.moreButton
            // With text present, the send button replaces the more button.
            if (hasText) {
                otherVisibility = View.GONE
            }
        }
        otherButton.visibility = otherVisibility
    }

    /** Puts the saved draft into an empty input once; later edits are saved as the draft. */
    fun restoreDraft(input: EditText) {
        // A previous load still running is cancelled, so two loads cannot both write the field.
        draftJob?.cancel()
        draftJob = activity.lifecycleScope.launch {
            val draft = viewModel.loadDraft()
            // The draft goes in only if the field is still empty, so text typed during the load is
            // kept.
            if (draft.isNotEmpty() && input.text.isNullOrEmpty()) {
                input.setText(draft)
                input.setSelection(input.length())
            }
            draftRestored = true
        }
    }

    /**
     * Collects the view model's flows into the views. bindFromIntent must have run first, because
     * the collectors use chatAdapter and selectionFooterBinding.
     */
    fun startObservers() {
        val vm = viewModel
        // Each flow is collected only while the activity is at least STARTED, and collection
        // restarts after each stop and start.
        fun <T> collectStarted(flow: kotlinx.coroutines.flow.Flow<T>, action: (T) -> Unit) {
            activity.lifecycleScope.launch {
                activity.repeatOnLifecycle(androidx.lifecycle.Lifecycle.State.STARTED) { flow.collect { action(it) } }
            }
        }
        collectStarted(vm.messages) { showMessages(it) }
        // A new avatar pair is flagged and applied at once when the adapter exists.
        collectStarted(vm.chatAvatars) { pendingAvatarSync = true; syncAvatars() }
        // Title updates are skipped while selection mode is active. A blank title falls back to a
        // string resource.
        collectStarted(kotlinx.coroutines.flow.combine(vm.chatTitle, vm.groupAvatar) { t, a -> t to a }) { (chatTitle, avatar) ->
            if (vm.selection.value.active) return@collectStarted
            title = chatTitle.ifBlank { activity.getString(2131952464) }
            if (vm.isGroupChat()) {
                groupSubtitle = avatar
                titleListener?.onGroupTitleChanged(title, avatar)
            } else {
                titleListener?.onTitleChanged(title, false)
            }
        }
        collectStarted(vm.groupStatusTip) { applyMuteHint(it) }
        // The whole list rebinds on each selection change. The host is told whether every
        // selectable message is selected.
        collectStarted(vm.selection) { selection ->
            chatAdapter.selectMode = selection.active
            chatAdapter.selectedIds = selection.selectedKeys
            chatAdapter.notifyDataSetChanged()
            selectionFooterBinding.root.visibility = if (selection.active) View.VISIBLE else View.GONE
            val selectable = chatAdapter.data.count { ChatDetailViewModel.selectionKeyOf(it) != null }
            hostCallbacks?.onSelectionModeChanged(selection.active, selection.selectedKeys.size, selectable,
                selectable > 0 && selection.selectedKeys.size >= selectable)
        }
        collectStarted(vm.nonFriendLimit) { renderFriendLimitBanner(it as? NonFriendLimitUi) }
        collectStarted(vm.unreadAnchor) { updateNewMessagesBadge() }
        // The quote bar shows the sender label, or the sender name when the label is blank,
        // followed by the preview.
        collectStarted(vm.replyTarget) { target ->
            val bar = if (screen.kind == 0) (screen.binding as PrivateChatLayoutBinding).quoteBar else (screen.binding as ChatInputBinding).quoteBar
            bar.root.visibility = if (target == null) View.GONE else View.VISIBLE
            if (target != null) bar.tvQuotePreview.text = ReplyQuoteHelper.getSenderLabel(activity, ChatReplyQuote(target.serverMsgId, target.senderName, target.preview))
                .ifBlank { target.senderName } + "\uff1a" + target.preview
        }
    }

    /**
     * The first list fills the screen through submitInitialMessages; later lists replace the data
     * and follow a new last message to the bottom while the user is there.
     */
    fun showMessages(messages: List<ChatMessage>) {
        // Later lists replace the adapter data and only scroll when the last message changed.
        if (firstLoad) {
            submitInitialMessages(messages)
            return
        }
        // The fingerprint of the new last message is computed before the comparison below.
        val last = messages.lastOrNull()
        val fingerprint = messageFingerprint(last)
        chatAdapter.setList(messages.toMutableList())
        messageCount = messages.size
        // A target message (a search hit) that only a later list holds is located there, as the first commit's list update does.
        val targetIndex = indexOfMessage(targetMessageId, messages)
        if (targetIndex >= 0) {
            val target = targetMessageId
            targetMessageId = ""
            lastMessageFingerprint = fingerprint
            scrollToIndexAndHighlight(targetIndex, target)
            return
        }
        // An unchanged last message, such as after older history was prepended, leaves the scroll
        // position alone.
        if (fingerprint == lastMessageFingerprint) return
        lastMessageFingerprint = fingerprint
        // Your own new message pulls the list to the bottom even when you had scrolled away.
        // Messages from others instead update the jump badge.
        if (stickToBottom || last?.isSendByMe == true) {
            stickToBottom = true
            scrollAfterSend(screen.messageList, last)
        } else {
            updateNewMessagesBadge()
        }
    }

    /**
     * Swaps the text field for the hold-to-record button and updates the toggle's icon and
     * description. A recording in progress is cancelled when voice mode ends.
     */
    fun updateVoiceMode() {
        val s = screen
        s.messageEditText.visibility = if (voiceMode) View.GONE else View.VISIBLE
        s.holdToRecordButton.visibility = if (!voiceMode) View.GONE else View.VISIBLE
        val toggle = s.voiceButton
        toggle.setImageResource(if (voiceMode) 2131232074 else 2131232105)
        val description = if (voiceMode) 2131952886 else 2131953370
        toggle.contentDescription = activity.getString(description)
        if (!voiceMode) {
            s.holdToRecordButton.cancelRecording()
        }
    }

    /**
     * Keeps the last message aligned while the input bar settles, through a layout listener plus a
     * fallback 100 ms later. Without force, it does nothing unless the user is at the bottom.
     */
    fun scheduleInputBarSettle(forceScroll: Boolean) {
        clearLayoutListeners()
        if (forceScroll) {
            stickToBottom = true
            alignLastMessage()
            scrollToLatestIfNeeded()
        } else if (!stickToBottom) {
            return
        }
        val inputBar = screen.inputContainer
        // Whichever of the layout listener and the delayed runnable fires first runs the settle
        // step. The flag stops the other from repeating it.
        val settled = Ref.BooleanRef()
        val settle = Runnable {
            if (!settled.element) {
                settled.element = true
                clearLayoutListeners()
                alignLastMessage()
                if (forceScroll || stickToBottom) scrollToLatestIfNeeded()
            }
        }
        val listener = LayoutStableListener(forceScroll, this, settle)
        inputBarLayoutListener = listener
        inputBar.addOnLayoutChangeListener(listener)
        inputBar.requestLayout()
        inputBarSettleRunnable = settle
        inputBar.postDelayed(settle, 100L)
    }

    /**
     * Resets the per-conversation state from the intent, builds the list, input and more-panel
     * views, and points the view model at the conversation.
     */
    fun bindFromIntent(intent: Intent) {
        var incomingId = intent.getStringExtra("conversationId")
        if (incomingId == null) {
            incomingId = intent.getStringExtra("conversationId") ?: ""
        }
        conversationId = incomingId
        val ids = ImConversationIds
        // The intent's type wins, with the type inferred from the id as the default. A group id,
        // or a positive groupId, forces type 1.
        var type = intent.getIntExtra("conversationType", ids.inferConversationType(incomingId))
        val extraGroupId = intent.getLongExtra("groupId", 0L)
        groupId = extraGroupId.takeIf { it > 0L } ?: (ids.resolveGroupId(incomingId) ?: 0L)
        if (type != 1 && (ids.isGroup(incomingId) || groupId > 0L)) {
            type = 1
        }
        conversationType = type
        targetMessageId = intent.getStringExtra("target_message_id") ?: ""
        messageScope = intent.getIntExtra("msgScope", 0)
        // The friend flag is null when the extra is absent, so ensureCanCall looks it up later.
        isFriend = if (intent.hasExtra("isFriend")) intent.getBooleanExtra("isFriend", false) else null
        val entryUnreadCount = intent.getIntExtra("entryUnreadCount", 0).coerceAtLeast(0)
        val entryLastReadSeq = intent.getLongExtra("entryLastReadSeq", 0L).coerceAtLeast(0L)
        val host = activity
        var peerName = intent.getStringExtra("userName")
        if (peerName == null) {
            peerName = intent.getStringExtra("userName") ?: host.getString(2131952463)
        }
        val peerAvatar = intent.getStringExtra("userAvatar") ?: intent.getStringExtra("callPeerAvatar") ?: ""
        Logger2.d(
            "ChatDetailScreenHost",
            "bindFromIntent >>> conversationId=$incomingId peerName=$peerName scope=$messageScope"
        )
        // These resets make showMessages treat the next list as a first load.
        firstLoad = true
        stickToBottom = true
        autoScrollBlockedUntil = SystemClock.uptimeMillis() + 800L
        entryHandled = false
        messageCount = 0
        lastMessageFingerprint = ""
        jumpPending = false
        jumpHidden = false
        dividerSeen = false
        val s = screen
        val banner = s.warningBanner
        val space = s.mode
        // The warning banner text depends on the space. Dismissing it is remembered per space, so
        // it stays hidden on later visits.
        banner.message.setText(if (space == ChatTheme.PRIVATE) 2131953114 else 2131952599)
        val close = banner.closeButton
        if (close != null) {
            close.visibility = View.VISIBLE
            close.setOnClickListener {
                ChatWarningBannerPrefs.setDismissed(host, space)
                banner.root.visibility = View.GONE
                updateBannerMargins()
            }
        }
        val dismissed = ChatWarningBannerPrefs.isDismissed(host, space)
        banner.root.visibility = if (dismissed) View.GONE else View.VISIBLE
        updateBannerMargins()
        val vm = viewModel
        renderFriendLimitBanner(vm.nonFriendLimit.value as? NonFriendLimitUi)
        val jump = s.jumpNewMessages()
        jump.visibility = View.GONE
        jump.isEnabled = true
        jump.setOnClickListener(ChatClickListener(this, 0))
        // Item animations are off and the view is transparent until submitInitialMessages reveals
        // it.
        s.messageList.layoutManager = LinearLayoutManager(host)
        s.messageList.itemAnimator = null
        s.messageList.setHasFixedSize(true)
        s.messageList.setItemViewCacheSize(20)
        listBasePaddingBottom = s.messageList.paddingBottom
        s.messageList.alpha = 0.0f
        initialScrollActive = true
        pendingMessages = null
        clearDeferredScroll()
        pendingAvatarSync = false
        // A fresh adapter is built for each bind. The second argument is true only for type 0.
        chatAdapter = ChatAdapter(s.mode, type == 0)
        s.messageList.adapter = chatAdapter
        chatAdapter.registerAdapterDataObserver(adapterObserver)
        // A message tap passes the message's own quote, or an empty quote when it has none.
        chatAdapter.onItemClick = { message -> handleMessageClick(message, message.replyQuote ?: ChatReplyQuote("", "", "")) }
        chatAdapter.actionListener = object : MessageActionListener {
            override fun onAvatarClick(message: ChatMessage) {
                val userId = viewModel.resolveSenderUserId(message)
                if (userId > 0L) navigator.openFriendProfile(userId, viewModel.groupId, viewModel.isGroupChat())
            }
            override fun onMessageLongClick(message: ChatMessage, anchor: View) {
                (anchor as? ViewGroup)?.let { MessageActionMenu(this@ChatFragment).showActionMenu(it, message) }
            }
            override fun onSelectClick(message: ChatMessage) = viewModel.toggleSelection(message)
            override fun onResendClick(message: ChatMessage) = viewModel.resend(message)
        }
        // The bubbles' content and quote taps, and an own recall's "edit again" (its text and its reply's quote back in the input).
        chatAdapter.messageBinder.listener = object : app.chat.bubble.ChatMessageListener {
            // Every content tap in a bubble goes to the same click handler as a row tap. Anchored
            // taps open the image preview from that view.
            override fun onMessageClick(message: ChatMessage) = chatAdapter.onItemClick!!(message)
            override fun onStatusClick(message: ChatMessage) = chatAdapter.onItemClick!!(message)
            override fun onContentClick(message: ChatMessage) = chatAdapter.onItemClick!!(message)
            override fun onAnchoredClick(view: View, message: ChatMessage) = openImagePreview(view, message)
            override fun onCardClick(message: ChatMessage) = chatAdapter.onItemClick!!(message)
            override fun onExtraInfoClick(message: ChatMessage) = chatAdapter.onItemClick!!(message)
            override fun onMediaClick(message: ChatMessage) = chatAdapter.onItemClick!!(message)
            override fun onLinkClick(message: ChatMessage) = chatAdapter.onItemClick!!(message)
            override fun onReplyQuoteClick(quote: ChatReplyQuote) = openReplyQuote(quote)
            override fun onReplyQuoteLongClick(quote: ChatReplyQuote, view: View) = false
            override fun restoreRevokedMessage(message: ChatMessage) {
                s.messageEditText.setText(message.revokedOriginalText)
                s.messageEditText.setSelection(s.messageEditText.length())
                message.revokedOriginalReplyQuote?.let { viewModel.replyTo(it) }
            }
        }
        // The selection footer is found in the layout for this kind and bound once. Its three
        // buttons use click codes 2, 1 and 3.
        val footerRoot: LinearLayout = when (s.kind) {
            0 -> (s.binding as PrivateChatLayoutBinding).selectionFooter.root
            else -> (s.binding as ChatInputBinding).selectionFooter.root
        }
        selectionFooterBinding = SelectionFooterBinding.bind(footerRoot)
        selectionFooterBinding.forwardAction.setOnClickListener(ChatClickListener(this, 2))
        selectionFooterBinding.deleteAction.setOnClickListener(ChatClickListener(this, 1))
        (selectionFooterBinding.moreAction as LinearLayout).setOnClickListener(ChatClickListener(this, 3))
        // The back callback is tied to the activity's lifecycle, so it is removed when the
        // activity is destroyed.
        host.onBackPressedDispatcher.addCallback(host) { this@ChatFragment.onBackPressed() }
        s.emojiPickerView.setOnEmojiPickedListener { item ->
            // The picked emoji replaces the selection, or goes in at the cursor.
            val input = s.messageEditText
            val text = input.text ?: return@setOnEmojiPickedListener
            val start = input.selectionStart.coerceAtLeast(0)
            // The end is raised to the start when needed, so a reversed or missing selection still
            // gives a valid range.
            val end = input.selectionEnd.coerceAtLeast(start)
            text.replace(start, end, item.emoji)
        }
        val stickerList: RecyclerView = when (s.kind) {
            0 -> (s.binding as PrivateChatLayoutBinding).stickerPanel.rvLocalStickers
            else -> (s.binding as ChatInputBinding).stickerPanel.rvLocalStickers
        }
        StickerStore.INSTANCE.ensureLoaded(host)
        // The sticker adapter and its four-column grid are created only once per instance.
        if (stickerAdapter == null) {
            // A tap sends the sticker as an image; a long press opens it in the image preview.
            stickerAdapter = StickerAdapter(
                { sticker: Any? -> viewModel.sendImages(listOf(android.net.Uri.fromFile((sticker as Sticker).resolveFile(host)))) },
                { sticker: Any? ->
                    val uri = android.net.Uri.fromFile((sticker as Sticker).resolveFile(host)).toString()
                    ImagePreviews.openSingleImagePreview(host, uri, null, "", 0)
                }
            )
            stickerList.layoutManager = GridLayoutManager(host, 4)
            stickerList.adapter = stickerAdapter
        }
        val localTab: View = when (s.kind) {
            0 -> (s.binding as PrivateChatLayoutBinding).stickerPanel.ivEmojiTabLocal
            else -> (s.binding as ChatInputBinding).stickerPanel.ivEmojiTabLocal
        }
        localTab.setOnClickListener(ChatClickListener(this, 4))
        val systemTab: View = when (s.kind) {
            0 -> (s.binding as PrivateChatLayoutBinding).stickerPanel.ivEmojiTabSystem
            else -> (s.binding as ChatInputBinding).stickerPanel.ivEmojiTabSystem
        }
        systemTab.setOnClickListener(ChatClickListener(this, 5))
        showStickerTab(false)
        refreshStickers()
        // Scrolling up near the top loads older history. Any vertical scroll updates stickToBottom
        // and the jump badge.
        s.messageList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (dy < 0) loadOlderIfNearTop(recyclerView)
                if (dy != 0) stickToBottom = !recyclerView.canScrollVertically(1)
                updateNewMessagesBadge()
            }
        })
        // Returns false, so the list still handles the touch after the panels close.
        s.messageList.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                // A tap on the list outside a message's own controls closes the keyboard and panels.
                if (e.actionMasked == MotionEvent.ACTION_DOWN && !isTouchOnMessageAction(rv, e)) {
                    switchPanel(PanelMode.NONE, true)
                }
                return false
            }
        })
        val input = s.messageEditText
        input.setHorizontallyScrolling(false)
        // A delete right after a mention removes the whole "@name " token.
        input.mentionDeleteHandler = handler@{
            // A collapsed cursor right after a mention span, or one character after it, deletes
            // the whole token. Example: with the cursor after "@Bob ", the text from the span
            // start to the cursor is removed.
            val text = input.text ?: return@handler false
            val cursor = input.selectionStart
            if (cursor <= 0 || cursor != input.selectionEnd) return@handler false
            val span = text.getSpans(0, cursor, MentionSpan::class.java)
                .firstOrNull { text.getSpanEnd(it) == cursor || text.getSpanEnd(it) + 1 == cursor } ?: return@handler false
            val start = text.getSpanStart(span)
            text.removeSpan(span)
            text.delete(start, cursor)
            true
        }
        input.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) = Unit
            // Only a single typed '@' counts, not one pasted or part of a longer insert. The
            // picker opens in a posted step, after the edit has finished.
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                // A typed '@' in a group chat opens the mention picker unless it directly follows a letter or digit.
                if (suppressTextWatcher || !viewModel.isGroupChat() || count != 1 || before != 0 || text == null || start >= text.length || text[start] != '@') return
                // An '@' right after an ASCII letter or digit is ignored, so an email address does
                // not open the picker.
                if (start > 0 && text[start - 1].let { it in 'a'..'z' || it in 'A'..'Z' || it in '0'..'9' }) return
                input.post { openMentionPicker(start) }
            }
            override fun afterTextChanged(text: android.text.Editable?) {
                if (suppressTextWatcher) return
                draftChanged = true
                // Edits are saved as the draft only after restoreDraft has loaded.
                if (draftRestored) viewModel.saveDraft(text?.toString().orEmpty())
                updateInputGravity(input)
                val hasText = text?.toString()?.trim()?.isNotEmpty() == true
                s.sendButton.visibility = if (hasText) View.VISIBLE else View.GONE
                s.moreButton.visibility = if (hasText) View.GONE else View.VISIBLE
            }
        })
        // The field's click goes to code 6. Focus or touch while a panel is open switches back to
        // the keyboard.
        input.setOnClickListener(ChatClickListener(this, 6))
        input.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus && isEmojiOrMoreMode()) switchPanel(PanelMode.KEYBOARD, true)
        }
        input.setOnTouchListener { _, event ->
            // Touching the input while a panel is open brings the keyboard back in its place.
            if (event.actionMasked == MotionEvent.ACTION_UP && isPanelVisible()) switchPanel(PanelMode.KEYBOARD, true)
            false
        }
        s.messageInputBar.isClickable = false
        s.messageInputBar.isFocusable = false
        s.sendButton.setOnClickListener(ChatClickListener(this, 7))
        s.moreButton.setOnClickListener(ChatClickListener(this, 8))
        s.emojiButton.setOnClickListener(ChatClickListener(this, 9))
        s.voiceButton.setOnClickListener(ChatClickListener(this, 10))
        val quoteClear: View = when (s.kind) {
            0 -> (s.binding as PrivateChatLayoutBinding).quoteBar.ivQuoteClear
            else -> (s.binding as ChatInputBinding).quoteBar.ivQuoteClear
        }
        quoteClear.setOnClickListener(ChatClickListener(this, 11))
        val recordPermission = android.Manifest.permission.RECORD_AUDIO
        // Returns whether recording may start now. When the permission is missing, it asks for it
        // and returns false.
        s.holdToRecordButton.recordPermissionHandler = z9.RecordPermissionHandler {
            val granted = ContextCompat.checkSelfPermission(host, recordPermission) == android.content.pm.PackageManager.PERMISSION_GRANTED
            if (!granted) requestLauncher.launch(arrayOf(recordPermission))
            granted
        }
        s.holdToRecordButton.onFinishedRecordListener = z9.OnFinishedRecordListener { durationMs, path ->
            viewModel.sendVoice(path, durationMs)
        }
        // Posted, so the refocus step runs after the input has been laid out.
        input.post(EditTextRefocusRunnable(this, input, 0))
        restoreDraft(input)
        val tint: Int? = if (s.mode == ChatTheme.PRIVATE) ContextCompat.getColor(host, 2131100116) else null
        val pager = s.morePager
        val indicator: LinearLayout = when (s.kind) {
            0 -> (s.binding as PrivateChatLayoutBinding).moreIndicator.llMorePanelIndicator
            else -> (s.binding as ChatInputBinding).moreIndicator.llMorePanelIndicator
        }
        // Calls are offered only outside group conversations. Red packet and transfer are always
        // left out.
        val callsEnabled = conversationType != 1
        val items = listOf(
            ChatMorePanelActionItem(ChatMorePanelActionId.PHOTO, 2131232090, 2131952950, true, true),
            ChatMorePanelActionItem(ChatMorePanelActionId.VIDEO, 2131232093, 2131953359, true, true),
            ChatMorePanelActionItem(ChatMorePanelActionId.VOICE_CALL, 2131232095, 2131953371, callsEnabled, true),
            ChatMorePanelActionItem(ChatMorePanelActionId.VIDEO_CALL, 2131232094, 2131953360, callsEnabled, true),
            ChatMorePanelActionItem(ChatMorePanelActionId.RED_PACKET, 2131232091, 2131953318, false, true),
            ChatMorePanelActionItem(ChatMorePanelActionId.TRANSFER, 2131232092, 2131953354, false, true),
            ChatMorePanelActionItem(ChatMorePanelActionId.LOCATION, 2131232089, 2131952890, true, true),
            ChatMorePanelActionItem(ChatMorePanelActionId.CONTACT_CARD, 2131232087, 2131952605, true, true),
            ChatMorePanelActionItem(ChatMorePanelActionId.FILE, 2131232088, 2131952676, true, true)
        )
        // The cell layout and extra spacing differ between the private and the other layout.
        val itemLayout = if (s.kind == 0) 2131558995 else 2131558804
        val itemExtra = if (s.kind == 0) 33 else 20
        val handler = MorePanelActionHandler(1, this)
        // Pages of 8 cells, padded with empty cells.
        val pages = items.filter { it.enabled }.chunked(8).map { page ->
            page + List<ChatMorePanelActionItem?>(8 - page.size) { null }
        }
        // Each page shows 8 cells in rows of 4. With the items listed, at most seven are enabled,
        // so there is one page and the remaining cells stay empty.
        pager.adapter = GridRowAdapter(pages, 4, itemLayout, itemExtra, tint, handler)
        pager.offscreenPageLimit = 1
        val pageCount = pages.size
        indicator.removeAllViews()
        // The dot indicator is only built for more than one page. The first dot is wider, marking
        // the current page.
        if (pageCount <= 1) {
            indicator.visibility = View.GONE
        } else {
            indicator.visibility = View.VISIBLE
            val context = indicator.context
            val dotHeight = DimenUtils.dpToPx(context, 5.0f)
            val dotWidth = DimenUtils.dpToPx(context, 5.0f)
            val activeWidth = DimenUtils.dpToPx(context, 20.0f)
            val spacing = DimenUtils.dpToPx(context, 6.0f)
            for (page in 0 until pageCount) {
                val dot = View(context)
                val params = LinearLayout.LayoutParams(if (page == 0) activeWidth else dotWidth, dotHeight)
                if (page > 0) {
                    params.marginStart = spacing
                }
                dot.layoutParams = params
                dot.setBackgroundResource(if (page == 0) 2131231029 else 2131231030)
                indicator.addView(dot)
            }
            pager.registerOnPageChangeCallback(PageIndicatorListener(indicator, activeWidth, dotWidth))
        }
        var boundGroupId = groupId
        val scope = messageScope
        val target = targetMessageId
        Logger2.d(
            "ChatDetailViewModel",
            "bind >>> conversationId=$incomingId peerName=$peerName scope=$scope targetMessageId=$target " +
                "unread=$entryUnreadCount lastReadSeq=$entryLastReadSeq"
        )
        // The view model's chat type gets the conversation type, and its conversation type gets
        // the message scope.
        vm.chatType = type
        vm.conversationType = scope
        val realtime = vm.imService
        realtime.markConversationForeground(incomingId, scope)
        vm.unreadEntryState.value = if (entryUnreadCount > 0) {
            UnreadAnchor(entryUnreadCount, entryLastReadSeq.coerceAtLeast(0L))
        } else {
            null
        }
        // Only one-to-one chats resolve a peer from the conversation id and the signed-in user's
        // id. Groups get 0.
        vm.peerUserId = if (type != 1) {
            ImConversationIds.resolvePeerUserId(incomingId, AuthSession.getUserIdString()) ?: 0L
        } else {
            0L
        }
        // The list's observation starts at 100 messages.
        vm.observeMode.value = MessageObserveMode(100)
        // A target message is found by submitInitialMessages through targetMessageId.
        vm.conversationId.value = incomingId
        vm.peerNickname = peerName
        vm.titleState.value = peerName
        vm.peerAvatar.value = peerAvatar.trim()
        vm.groupAvatarState.value = if (type == 1) peerAvatar.trim() else ""
        vm.isLoadingHistory.value = false
        vm.cachedMessages = emptyList()
        vm.historyJob?.cancel(null)
        // A group id is kept only for group conversations, and member data is cleared when there
        // is none.
        if (type != 1 || boundGroupId <= 0L) {
            boundGroupId = 0L
        }
        vm.groupId = boundGroupId
        if (boundGroupId <= 0L) {
            vm.setGroupMembers(emptyList())
            vm.groupInfo = null
            vm.memberCount = 0
        }
        vm.membersJob?.cancel(null)
        // For groups, the peer name is the group's name until refreshGroupInfo reports the real
        // one.
        if (vm.groupId > 0L) {
            vm.groupName = peerName
            vm.pendingGroupRefresh = true
            vm.refreshGroupInfo()
        }
        vm.observeNonFriendLimit()
        if (vm.isPrivateChat() && vm.peerUserId > 0L) {
            vm.viewModelScope.launch { vm.imService.seedConversationPeerProfile(incomingId, scope, peerName, peerAvatar) }
            vm.refreshPeerTitle()
        }
        // A failing connect is swallowed, so the rest of the bind still runs.
        runCatching {
            realtime.connect()
        }
        vm.viewModelScope.launch { vm.imService.prepareConversationForChat(incomingId, scope, entryUnreadCount) }
        vm.syncHistory(false)
        val adapter = chatAdapter
        val selfAvatar = vm.chatAvatars.value.self
        var otherAvatar = vm.chatAvatars.value.peer
        // The peer avatar falls back to the one from the intent while the view model has none.
        if (otherAvatar.isBlank()) {
            otherAvatar = peerAvatar.trim()
        }
        adapter.selfAvatar = selfAvatar
        adapter.peerAvatar = otherAvatar.trim()
        // The title is pushed to the host now, unless selection mode is active. Later changes
        // arrive through startObservers.
        if (!vm.selection.value.active) {
            var chatTitle: String = vm.chatTitle.value
            if (chatTitle.isBlank()) {
                chatTitle = host.getString(2131952464)
            }
            val isGroup = vm.isGroupChat()
            val listener = titleListener
            title = chatTitle
            if (isGroup) {
                val subtitle = vm.groupAvatar.value
                groupSubtitle = subtitle
                listener?.onGroupTitleChanged(chatTitle, subtitle)
            } else {
                listener?.onTitleChanged(chatTitle, false)
            }
        }
    }

    /**
     * Releases everything this object attached: the toast views, listeners, posted runnables, the
     * insets callback, the adapter and voice playback.
     */
    fun dispose() {
        val toast = toaster
        // The toast is hidden directly on the main thread, and through its handler from any other
        // thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            toast.hide()
        } else {
            toast.handler.post(TipRunnable(toast, 0))
        }
        val toastListener = toast.layoutListener
        if (toastListener != null) {
            toast.layoutListener = null
            val observer = toast.activity.window.decorView.viewTreeObserver
            if (observer.isAlive) {
                observer.removeOnGlobalLayoutListener(toastListener)
            }
        }
        val messageView = toast.tipView
        if (messageView != null) {
            toast.contentLayout?.removeView(messageView)
        }
        toast.tipView = null
        toast.contentLayout = null
        // The global-layout listener added in setupWindowInsets is removed from the decor view.
        keyboardLayoutListener?.let {
            activity.window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(it)
        }
        keyboardLayoutListener = null
        clearPendingRunnables()
        clearLayoutListeners()
        clearPanelTransitions()
        switchingToKeyboard = false
        switchAnimating = false
        imeAnimationRunning = false
        val s = screen
        ViewCompat.setWindowInsetsAnimationCallback(s.rootView, null)
        keyboardPadding = 0
        resetKeyboardPadding()
        scrollToBottomRunnable?.let { s.messageList.removeCallbacks(it) }
        scrollToBottomRunnable = null
        finishInitialScroll()
        clearDeferredScroll()
        removePreDrawListener()
        // The adapter may not exist if bindFromIntent never ran, so the observer and playback
        // listener are only removed when it does.
        if (::chatAdapter.isInitialized) {
            runCatching {
                chatAdapter.unregisterAdapterDataObserver(adapterObserver)
            }
            VoicePlaybackManager.listeners.remove(chatAdapter.voicePlaybackListener)
        }
        s.messageList.adapter = null
        s.holdToRecordButton.cancelRecording()
        VoicePlaybackManager.stop()
    }

    /**
     * Removes the settle listener and its fallback runnable from the input bar.
     */
    fun clearLayoutListeners() {
        val inputBar = screen.inputContainer
        inputBarLayoutListener?.let { inputBar.removeOnLayoutChangeListener(it) }
        inputBarLayoutListener = null
        inputBarSettleRunnable?.let { inputBar.removeCallbacks(it) }
        inputBarSettleRunnable = null
    }

    /**
     * After a preview, the saved position comes back. Otherwise the list is pulled to its last
     * message at the BOTTOM_SCROLL_DELAYS intervals.
     */
    fun onResume() {
        if (restoringList) {
            restoreListState()
        } else {
            resetKeyboardPadding()
            if (!isListSettling() && ::chatAdapter.isInitialized && !isListSettling()) {
                clearPendingRunnables()
                val list = screen.messageList
                // The Ref holders let each runnable remove itself from pendingRunnables once it
                // has run.
                val run = Ref.ObjectRef<Runnable>()
                run.element = Runnable { pendingRunnables.remove(run.element); scrollToLatestIfNeeded() }
                val pending = pendingRunnables
                pending.add(run.element)
                list.post(run.element)
                for (delay in BOTTOM_SCROLL_DELAYS) {
                    if (delay > 0L) {
                        val delayed = Ref.ObjectRef<Runnable>()
                        delayed.element = Runnable { pendingRunnables.remove(delayed.element); scrollToLatestIfNeeded() }
                        pending.add(delayed.element)
                        list.postDelayed(delayed.element, delay)
                    }
                }
            }
        }
        val vm = viewModel
        vm.markForeground()
        // The first commit's vm.markRead(): the open chat is read up to its last message.
        vm.flushPendingReadOnOpen = true
        // Marking the conversation read happens on every resume, before the group and peer info
        // are refreshed.
        vm.flushPendingRead()
        vm.refreshGroupInfo()
        vm.refreshPeerTitle()
        vm.observeNonFriendLimit()
        refreshStickers()
        if (scrollOnResume) {
            scrollOnResume = false
            screen.messageList.post(ChatDetailRunnable(this, 0))
        }
        // From API 33 the notification permission is requested at most once. The preference flag
        // is set whether or not the permission is already granted.
        if (!notificationPromptChecked) {
            notificationPromptChecked = true
            val host = activity
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !host.isFinishing && !host.isDestroyed) {
                val prefs = AppHelper.prefs
                if (!prefs.getBoolean("im_notification_permission_prompted", false)) {
                    val permission = "android.permission.POST_NOTIFICATIONS"
                    if (ContextCompat.checkSelfPermission(host, permission) == android.content.pm.PackageManager.PERMISSION_GRANTED) {
                        prefs.edit().putBoolean("im_notification_permission_prompted", true).apply()
                    } else {
                        prefs.edit().putBoolean("im_notification_permission_prompted", true).apply()
                        androidx.core.app.ActivityCompat.requestPermissions(host, arrayOf(permission), 0)
                    }
                }
            }
        }
    }

    /**
     * Removes the layout listener, cancels any running height animation, and clears
     * panelAnimating.
     */
    fun clearPanelTransitions() {
        val listener = panelLayoutListener
        if (listener != null) {
            val s = screen
            s.inputContainer.removeOnLayoutChangeListener(listener)
            s.messageList.removeOnLayoutChangeListener(listener)
            panelLayoutListener = null
        }
        panelAnimator?.cancel()
        panelAnimator = null
        panelAnimating = false
    }

    /**
     * Group chats ignore the tap. Both panels are hidden before a call of the recorded kind
     * starts.
     */
    fun openCallRecord(message: ChatMessage) {
        if (viewModel.isGroupChat()) return
        val callType = if (message.callRecordIsVideo) CallMediaType.VIDEO else CallMediaType.AUDIO
        hideMorePanel()
        hideEmojiPanel()
        startCall(callType)
    }

    /**
     * Cancels and forgets the deferred scroll runnable.
     */
    fun clearDeferredScroll() {
        deferredScrollRunnable?.let { screen.messageList.removeCallbacks(it) }
        deferredScrollRunnable = null
    }

    /**
     * Uses the file URL, or the message content when the URL is blank. With neither a URL nor a
     * local path, an unavailable toast is shown.
     */
    fun openFileMessage(message: ChatMessage) {
        val fileUrl = message.fileUrl
        val url = (if (fileUrl.isBlank()) message.content else fileUrl).trim()
        val localPath = message.filePath.trim()
        val host = activity
        if (url.isEmpty() && localPath.isEmpty()) {
            ToastTipController.show(toaster, host.getString(2131952679))
            return
        }
        val fileName = message.fileName
        val name = MediaFileUtils.resolveFileName(host, if (fileName.isBlank()) message.content else fileName)
        var mime: String? = message.fileMime
        if (mime.isNullOrBlank()) {
            mime = null
        }
        // An image with a usable local path opens in the image preview. Otherwise the URL is
        // handled in a coroutine.
        if (FileTypes.isImage(name, mime)) {
            val local = MediaFileUtils.normalizeLocalPath(localPath) ?: MediaFileUtils.normalizeLocalPath(url)
            if (local != null) {
                openImageFiles(listOf(MediaFileUtils.toUriString(local)))
                return
            }
            host.lifecycleScope.launch { ResolveConversationTitle(this@ChatFragment, url).run() }
            return
        }
        // A video opens directly when the URL itself is a local path and no local path was stored.
        // Otherwise the URL is resolved first, and a failed resolve shows a toast.
        if (FileTypes.isVideo(name, mime)) {
            val sendByMe = message.isSendByMe
            if (MediaFileUtils.normalizeLocalPath(localPath) == null) {
                val cached = MediaFileUtils.normalizeLocalPath(url)
                if (cached != null) {
                    openVideoPreview(MediaFileUtils.toUriString(cached))
                    return
                }
            }
            host.lifecycleScope.launch {
                val resolved = viewModel.resolveMediaUrl(localPath, url, sendByMe)
                if (resolved != null) openVideoPreview(resolved) else showToast(host.getString(2131952679))
            }
            return
        }
        // Audio, documents and other files each go to their own preview route. The client id falls
        // back to the message id.
        val route = when {
            FileTypes.isAudio(name, mime) -> "/im/audio_preview"
            FileTypes.isDocument(name, mime) -> "/im/document_preview"
            else -> "/im/file_preview"
        }
        val postcard = ARouter.getInstance().build(route)
            .withString("file_url", url)
            .withString("file_name", message.fileName)
            .withLong("file_size", message.fileSize)
            .withString("file_mime", message.fileMime)
            .withString("file_local_path", localPath)
        var clientMsgId = message.clientMsgId
        if (clientMsgId.isBlank()) {
            clientMsgId = message.id
        }
        postcard.withString("file_client_msg_id", clientMsgId).navigation()
    }

    /**
     * Ends the initial-scroll phase and cancels the initial-scroll and pending-layout runnables.
     * The new-messages badge depends on this phase having ended.
     */
    fun finishInitialScroll() {
        initialScrollActive = false
        val list = screen.messageList
        initialScrollRunnable?.let { list.removeCallbacks(it) }
        initialScrollRunnable = null
        pendingLayoutRunnable?.let { list.removeCallbacks(it) }
        pendingLayoutRunnable = null
        refreshListState()
    }

    /**
     * Several selected messages are previewed as a count. One message uses its preview text. With
     * a blank preview, nothing opens.
     */
    fun forwardSelected() {
        val vm = viewModel
        val selected = vm.selectedMessages()
        val preview: String = if (selected.size > 1) {
            vm.appContext.getString(2131952471, selected.size)
        } else {
            val message = vm.focusedMessage ?: selected.firstOrNull()
            if (message == null) "" else vm.previewText(message)
        }
        if (preview.isBlank()) return
        val scope = messageScope
        val intent = Intent(activity, ChatForwardPickActivity::class.java)
        intent.putExtra("confirm_kind", "forward")
        intent.putExtra("forward_preview", preview)
        intent.putExtra("msg_scope", scope)
        forwardLauncher.launch(intent)
    }

    /**
     * Cancels every runnable onResume posted and empties the list.
     */
    fun clearPendingRunnables() {
        val list = screen.messageList
        val pending = pendingRunnables
        for (runnable in pending) {
            list.removeCallbacks(runnable)
        }
        pending.clear()
    }

    /**
     * Builds a gallery of every loaded image, starting at the tapped one. Example: tapping the
     * third image starts at index 2.
     */
    fun openImagePreview(view: View?, message: ChatMessage) {
        val images = chatAdapter.data.filter { it.type == MessageType.IMAGE }
        if (images.isEmpty()) return
        val thumbnails = ArrayList<String>(images.size)
        val originals = ArrayList<String>(images.size)
        for (item in images) {
            // Each image gets a local original or, failing that, its remote URL, then its
            // thumbnail. Each list falls back to the other when empty.
            val thumbnail = MediaFileUtils.resolveMediaPath(item.imageThumbLocalPath, item.imageLocalPath) ?: ""
            var original = MediaFileUtils.normalizeLocalPath(item.imageLocalPath)?.let { MediaFileUtils.toUriString(it) } ?: ""
            var remote = item.imageUrl
            if (remote.isBlank()) {
                remote = item.content
            }
            val remoteUrl = remote.trim()
            if (original.length <= 0) {
                original = if (remoteUrl.isNotEmpty()) remoteUrl else thumbnail
            }
            thumbnails.add(if (thumbnail.isEmpty()) original else thumbnail)
            originals.add(if (original.isNotEmpty()) original else thumbnail)
        }
        // The preview opens only if at least one image has a path. The list position is saved
        // first for onResume.
        if (originals.any { it.isNotEmpty() }) {
            val clicked = message.clientMsgId.ifBlank { message.id }
            val index = images.indexOfFirst { it.clientMsgId.ifBlank { it.id } == clicked }
            val start = index.takeIf { it >= 0 } ?: 0
            if (originals.isEmpty()) return
            val manager = screen.messageList.layoutManager as? LinearLayoutManager
            savedListState = manager?.onSaveInstanceState()
            restoringList = true
            ImagePreviews.openImagePreview(activity, originals, start, thumbnails, view, false, true)
        }
    }

    /**
     * Removes the pending pre-draw scroll when the view tree is still alive, and forgets it either
     * way.
     */
    fun removePreDrawListener() {
        val list = screen.messageList
        val listener = preDrawListener
        if (listener != null && list.viewTreeObserver.isAlive) {
            list.viewTreeObserver.removeOnPreDrawListener(listener)
        }
        preDrawListener = null
    }

    // The private-space chat screen's names for the same steps.
    val conversationGroupId get() = groupId
    /**
     * True while a preview restore is pending.
     */
    val keepStateOnPause get() = restoringList
    /**
     * Reads and writes keyboardPadding through a property reference.
     */
    var pendingCount by ::keyboardPadding
    fun setupActionProviders() = setupWindowInsets()
    fun hookUpListeners() = startObservers()
    fun onScreenCreated(intent: Intent) = bindFromIntent(intent)
    fun toggleConversationActionBar() = onBackPressed()
    fun onToastMessage(message: ToastMessage) = showMessage(message)
    /**
     * Pausing only cancels onResume's pending scroll runnables.
     */
    fun onScreenPaused() = clearPendingRunnables()
    /**
     * Closes the keyboard and panels without animation.
     */
    fun flushPendingState() = switchPanel(PanelMode.NONE, false)
    fun onScreenResumed() = onResume()
    fun onScreenDestroyed() = dispose()
}
