/*
 * Shows the signed-in user's contacts screen: category rows, friends grouped under letter section
 * headers, a search field, a dismissible discover banner and a letter side bar. initView builds
 * the list, side bar, search box and click routing. initObserver then combines the view model's
 * contacts, search-empty flag and refreshing flag into one stream. That stream decides whether the
 * skeleton, the empty view or the list is shown, and it feeds the adapter and the side bar
 * letters. The side bar, the scroll listener and findPositionByLetter share one mapping between
 * letters and SectionHeader positions, with the arrow entry standing for position 0.
 */
package com.ixrivel.feature.im.publicspace.contact

import app.mainguide.NavClickListener
import addfriend.ui.ContactsActivityTask
import addfriend.ui.ContactsActivityBase
import addfriend.ui.ContactsDiscoverViewModel
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.location2.InsetsPaddingListener
import app.qrscan.QrScanHandler
import app.util3.Router
import androidx.core.view.ViewCompat
import app.base.CreateGroupAction
import app.base.DefaultSheet
import app.base.ScanAction
import addfriend.ui.ConversationViewModelCoroutine
import kotlinx.coroutines.flow.combine
import app.ui.ViewCompatBridge
import app.ui.binding2.ActivityContactsBinding
import app.ui.support.EmptyStateType
import app.ui.support.ThemeMode
import app.util3.AuthSession
import app.util3.PopupHelper
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.z6_2
import com.ixrivel.feature.im.adapter.contact.ContactsAdapter
import com.ixrivel.feature.im.model.ContactItem
import com.ixrivel.service.im.protocol.ImConversationIds
import kotlinx.coroutines.launch
import addfriend.ui.phoneChangedEvent

@Route(path = "/im/contacts")
class ContactsActivity : ContactsActivityBase(ActivityContactsBinding::inflate) {

    companion object {
        /**
         * The arrow is always the first side bar entry and maps to the top of the list rather than
         * to a section header.
         */
        private const val TOP_SIDEBAR_ARROW = "↑"

        @JvmStatic fun openPhoneContacts(view: View) = Router.navigate("/im/phone_contacts_friends_activity")

        /**
         * Reads refreshing again at the moment it runs, so a call that arrives after loading has
         * finished leaves the skeleton stopped.
         */
        @JvmStatic
        fun onLoadingPosted(activity: ContactsActivity) {
            if (activity.viewModel.refreshing.value == true) {
                activity.binding.skeletonLoading.start()
            }
        }

        @JvmStatic
        fun onTouchEventPosted(activity: ContactsActivity) {
            activity.binding.tvLetterBubble.visibility = View.GONE
        }
    }

    /**
     * Scoped to this activity through viewModels(), so the same instance survives configuration
     * changes.
     */
    val viewModel: ContactsDiscoverViewModel by viewModels()

    lateinit var adapter: ContactsAdapter
    lateinit var layoutManager: LinearLayoutManager
    /**
     * One instance is both posted and removed, so removeCallbacks can cancel a pending delayed run
     * of it.
     */
    val hideLetterBubbleRunnable: Runnable = ContactsActivityTask(this, 1)
    lateinit var qrScanCoordinator: QrScanHandler

    /**
     * Captures the list's layout bottom padding before installing the listener and hands it to
     * InsetsPaddingListener. requestApplyInsets makes the listener run now instead of waiting for
     * the next inset change.
     */
    private fun applyNavigationBarInset() {
        val root = binding.root
        val recyclerView = binding.rvContacts
        val paddingBottom = recyclerView.paddingBottom
        ViewCompat.setOnApplyWindowInsetsListener(root, InsetsPaddingListener(recyclerView, paddingBottom, 0))
        ViewCompatBridge.requestApplyInsets(root)
    }

    /**
     * Each popup action type opens its own screen or the QR scanner, and any other action type is
     * ignored.
     */
    override fun onRightClick(view: View) {
        PopupHelper.showPopup(view) { action ->
            when (action) {
                is CreateGroupAction -> Router.navigate("/im/create_group_chat_activity")
                is DefaultSheet -> Router.navigate("/im/add_friend_activity")
                is ScanAction -> qrScanCoordinator.launchScanner(this)
            }
        }
    }

    override fun initView() {
        setTitleText(2131952618)
        setBackVisible(true)
        binding.layoutTitle.ivRight.apply {
            visibility = View.VISIBLE
            setImageResource(2131232525)
        }
        setupSearchBar()
        binding.layoutDiscoverContacts.setOnClickListener(NavClickListener(6))
        binding.ivDiscoverClose.setOnClickListener {
            // The banner dismissal is remembered per signed-in user
            val userId = AuthSession.getUserId()
            // The key includes the user id, so another account on the same device still sees the
            // banner. apply() writes asynchronously, and the flow update that follows changes the
            // in-memory state without waiting for the disk write.
            viewModel.appContext
                .getSharedPreferences("im_contacts_discover_banner", Context.MODE_PRIVATE)
                .edit()
                .putBoolean("dismissed_$userId", true)
                .apply()
            viewModel.bannerDismissedFlow.value = true
        }
        z6_2.c(binding.layoutSearchEmpty, ThemeMode.LIGHT, EmptyStateType.SEARCH, 2131952616, 2131952617, 16)

        // The layoutManager field must be set before the scroll listener and the side bar callback
        // can run, because both read it.
        layoutManager = LinearLayoutManager(this)
        binding.rvContacts.layoutManager = layoutManager

        adapter = ContactsAdapter()
        binding.rvContacts.adapter = adapter

        setupSideBar()
        setupContactsScrollListener()

        applyNavigationBarInset()

        // Only Category and Friend rows react to taps; section headers and any other item types do
        // nothing.
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            when (item) {
                is ContactItem.Category -> {
                    // Category rows are matched by their title string resource. An unmatched
                    // resource yields null, so no navigation happens.
                    when (item.titleRes) {
                        2131952610 -> "/im/friend_request_activity"
                        2131952611 -> "/im/group_chat_list_activity"
                        2131952613 -> "/im/message_favorites_activity"
                        2131952606 -> "/im/blacklist_activity"
                        2131952614 -> "/im/muted_conversations_activity"
                        2131952615 -> "/user/customer_service"
                        else -> null
                    }?.let { Router.navigate(it) }
                }

                is ContactItem.Friend -> {
                    // Friends without a positive id are ignored, and so is a tap while no user is
                    // signed in (id 0 or less). Otherwise both ids go to
                    // ImConversationIds.buildP2p to form the conversation id passed to the chat
                    // info screen.
                    if (item.friendUserId <= 0L) return@setOnItemClickListener
                    val currentUserId = AuthSession.getUserId()
                    if (currentUserId <= 0L) return@setOnItemClickListener
                    val conversationId = ImConversationIds.buildP2p(currentUserId, item.friendUserId)
                    Router.build("/im/chat_info_activity")
                        .withString("conversationId", conversationId)
                        .withInt("conversationType", 0)
                        .withLong("target_user_id", item.friendUserId)
                        .withString("userName", item.name)
                        .navigation()
                }

                else -> Unit
            }
        }

        // An empty letter marks the end of a side bar touch and hides the bubble 200 ms later. A
        // letter with no matching header (-1) neither scrolls nor shows the bubble.
        binding.sideBar.setOnTouchingLetterChangedListener { letter ->
            if (letter.isEmpty()) {
                binding.tvLetterBubble.postDelayed(hideLetterBubbleRunnable, 200L)
            } else {
                val sectionPosition = findPositionByLetter(letter)
                if (sectionPosition != -1) {
                    layoutManager.scrollToPositionWithOffset(sectionPosition, 0)
                    showLetterBubble(letter)
                }
            }
        }
    }

    /**
     * Cancels any pending hide first, so a quick re-touch does not hide the new bubble. The
     * position is computed in a post so the side bar and parent sizes are read after layout.
     * Example: side bar y 100 and letter y 40 give 140; with a parent height of 1000, translationY
     * is 140 - 500 = -360.
     */
    fun showLetterBubble(letter: String) {
        binding.tvLetterBubble.removeCallbacks(hideLetterBubbleRunnable)
        binding.tvLetterBubble.text = letter
        binding.tvLetterBubble.visibility = View.VISIBLE
        binding.tvLetterBubble.post {
            val parent = binding.rvContacts.parent as View
            val sideBarY = binding.sideBar.y
            val letterY = binding.sideBar.getLetterY(letter) + sideBarY
            binding.tvLetterBubble.translationY =
                letterY - parent.height / 2f
        }
    }

    /**
     * invalidate() redraws the side bar with the new size, spacing and colours, and the highlight
     * reuses the same primary colour.
     */
    private fun setupSideBar() {
        val primaryColor = getColor(2131100004)
        binding.sideBar.apply {
            setTextSizeSp(10f)
            setItemSpacingDp(15f)
            normalColor = getColor(2131100003)
            selectedColor = primaryColor
            invalidate()
        }
        binding.sideBar.setHighlight(true, primaryColor)
    }

    private fun setupContactsScrollListener() {
        binding.rvContacts.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Scroll callbacks with no vertical movement leave the side bar selection
                // unchanged.
                if (dy == 0) return

                val firstVisibleItemPosition =
                    layoutManager.findFirstVisibleItemPosition()
                val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                if (firstVisibleItemPosition == RecyclerView.NO_POSITION ||
                    lastVisibleItemPosition == RecyclerView.NO_POSITION
                ) {
                    return
                }

                // Walks the visible rows top-down and stops at the first row whose top lies
                // between 0 and its own height. Example: a row with top -20 is skipped, and the
                // next with top 30 and height 48 is matched. The side bar changes only if the
                // matched row is a SectionHeader, and a row whose top exceeds its height ends the
                // search.
                for (position in firstVisibleItemPosition..lastVisibleItemPosition) {
                    val child = layoutManager.findViewByPosition(position) ?: continue
                    val sectionTop = child.top.toFloat()
                    // Clamping to 1 keeps a zero-height row from making the range test
                    // meaningless.
                    val itemHeight = child.height.toFloat().coerceAtLeast(1f)
                    if (sectionTop >= 0f && sectionTop <= itemHeight) {
                        val item = adapter.getItem(position)
                        if (item is ContactItem.SectionHeader) {
                            binding.sideBar.setCurrentItem(TOP_SIDEBAR_ARROW, item.letter)
                        }
                        break
                    } else if (sectionTop > itemHeight) {
                        break
                    }
                }
            }
        })
    }

    /**
     * A linear scan that returns the first SectionHeader carrying the letter, or -1 if none does.
     * The arrow returns 0 even when the list is empty.
     */
    fun findPositionByLetter(letter: String): Int {
        if (letter == TOP_SIDEBAR_ARROW) return 0
        for (i in 0 until adapter.itemCount) {
            val item = adapter.getItem(i)
            if (item is ContactItem.SectionHeader && item.letter == letter) {
                return i
            }
        }
        return -1
    }

    private fun setupSearchBar() {
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Every edit, clearing included, is pushed to queryFlow, and a null Editable
                // becomes an empty query.
                viewModel.queryFlow.value = s?.toString().orEmpty()
            }
        })
    }

    override fun initObserver() {
        registerBaseEvents(viewModel)
        // The friend list is synced on open (the left-out ContactsLaunchCoroutine's ShowResourceErrorAction).
        viewModel.launchSilent(false) { viewModel.phoneChangedEvent() }

        lifecycleScope.launch {
            // The collectors are cancelled when the activity stops and restarted when it starts
            // again, which re-reads the latest values.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // combine emits only after all three flows have produced a value, then again
                    // on any change. The casts assume the flows carry exactly these types.
                    combine(viewModel.contacts, viewModel.uiState, viewModel.refreshing) { items, empty, loading ->
                        Triple(items as List<ContactItem>, empty as Boolean, loading as Boolean)
                    }.collect { (items, showSearchEmpty, showListSkeleton) ->
                        applyListUi(showListSkeleton, showSearchEmpty)

                        // toMutableList hands the adapter its own copy of the emitted list.
                        adapter.setDiffNewData(items.toMutableList())

                        // While loading, the side bar keeps its old letters and only its selection
                        // is cleared. Otherwise it is rebuilt as the arrow followed by the header
                        // letters in list order.
                        if (!showListSkeleton) {
                            binding.sideBar.setLetters((listOf(TOP_SIDEBAR_ARROW) + items.filterIsInstance<ContactItem.SectionHeader>().map { it.letter }).toTypedArray())
                        } else {
                            binding.sideBar.clearSelection()
                        }
                    }
                }

                launch {
                    viewModel.showBanner.collect { show ->
                        updateDiscoverBanner(show = show as Boolean)
                    }
                }
            }
        }
    }

    fun updateDiscoverBanner(show: Boolean) {
        // Visible banner gives the search bar a 4 dp bottom margin, otherwise 8 dp; at density
        // 2.75 that is 11 px or 22 px. Layout params are reassigned only on change, since setting
        // them requests a new layout.
        binding.layoutDiscoverContacts.isVisible = show
        val lp = binding.layoutSearch.layoutParams as ViewGroup.MarginLayoutParams
        val dp = if (show) 4 else 8
        val px = (dp * resources.displayMetrics.density).toInt()
        if (lp.bottomMargin != px) {
            lp.bottomMargin = px
            binding.layoutSearch.layoutParams = lp
        }
    }

    fun applyListUi(
        loading: Boolean,
        showSearchEmpty: Boolean,
    ) {
        // Loading wins over search-empty. The list turns INVISIBLE rather than GONE, so it keeps
        // its size, and bringToFront puts the skeleton above its siblings.
        if (loading) {
            binding.layoutSearchEmpty.root.visibility = View.GONE
            binding.rvContacts.visibility = View.INVISIBLE
            binding.sideBar.visibility = View.GONE
            binding.skeletonLoading.visibility = View.VISIBLE
            binding.skeletonLoading.bringToFront()

            binding.skeletonLoading.post(ContactsActivityTask(this, 0))
        } else {
            binding.skeletonLoading.stop()
            binding.skeletonLoading.visibility = View.GONE
            binding.layoutSearchEmpty.root.isVisible = showSearchEmpty
            binding.rvContacts.isVisible = !showSearchEmpty
            binding.sideBar.isVisible = !showSearchEmpty
            // With the side bar hidden, any pending bubble hide is cancelled, the bubble is hidden
            // at once and the selection is cleared.
            if (showSearchEmpty) {
                binding.tvLetterBubble.removeCallbacks(hideLetterBubbleRunnable)
                binding.tvLetterBubble.visibility = View.GONE
                binding.sideBar.clearSelection()
            }
        }
    }

    override fun initData() {}

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only when observers are first set up.
        viewModel.launchSilent(false) { ConversationViewModelCoroutine(viewModel) }
    }
}
