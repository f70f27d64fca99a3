/*
 * Shows the items of one conversation group in a paged list with swipe-to-refresh. initView sets
 * up the toolbar, the list, its scroll listener and the adapter's delete and pin callbacks, each
 * routed to the view model. A toolbar icon clears all unread items. The settings button opens a
 * screen whose OK result closes this activity. Touches on the empty layout are also forwarded to
 * the refresh view. The view model supplies the ids and name passed to settings, and it receives
 * each refresh request.
 */
package com.ixrivel.feature.im.publicspace.home

import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.util3.Router
import bindings.ActivityConversationGroupDetailBinding
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.im.conversationgroup.DetailActivityCallback
import com.alibaba.android.arouter.facade.annotation.Route
import com.ixrivel.feature.im.adapter.home.ConversationGroupDetailAdapter
import app.im.conversationgroup.ConversationGroupViewModel
import app.im.conversationgroup.GroupDetailActivityBase
import app.im.conversationgroup.MembersScrollListener
import app.im.conversationgroup.collectWhileStarted
import kotlinx.coroutines.launch

@Route(path = "/im/conversation_group_detail_activity")
class ConversationGroupDetailActivity : GroupDetailActivityBase(ActivityConversationGroupDetailBinding::inflate) {

    val viewModel: ConversationGroupViewModel by viewModels()

    lateinit var adapter: ConversationGroupDetailAdapter

    /**
     * Registered as a field initializer because activity result launchers must be registered
     * before the activity reaches STARTED.
     */
    @Suppress("UNCHECKED_CAST")
    val settingsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), DetailActivityCallback(this) as ActivityResultCallback<ActivityResult>)

    private val memberLoadMoreScrollListener = MembersScrollListener(this)

    override fun initView() {
        setBackVisible(true)

        val tvTitle = binding.titleBar.findViewById<TextView>(R.id.tv_common_toolbar_title)
        tvTitle?.setTextColor(ContextCompat.getColor(this, R.color.colorTitleText))

        binding.titleBar.findViewById<ImageView>(R.id.img_common_toolbar_icon)?.apply {
            visibility = View.VISIBLE
            setImageResource(R.mipmap.im_ic_refresh)
            contentDescription = getString(R.string.refresh)
            // Tapping this icon calls onClearAllUnreadClick, not a reload.
            setOnClickListener { onClearAllUnreadClick() }
        }
        setRightIcon(R.mipmap.operation_icon) {
            // The settings screen gets the view model's conversation id, group id and group name.
            settingsLauncher.launch(
                Router.getConversationGroupSettings()
                    .putExtra("conversationId", viewModel.conversationId)
                    .putExtra("conversationGroupId", viewModel.conversationGroupId)
                    .putExtra("conversationGroupName", viewModel.conversationGroupName)
            )
        }
        binding.titleBar.findViewById<ImageView>(R.id.img_common_toolbar_icon2)?.let { back ->
            back.contentDescription = getString(R.string.back)
            // Pads the second toolbar icon equally on all four sides.
            val pad = back.resources.getDimensionPixelSize(R.dimen.space8)
            back.setPadding(pad, pad, pad, pad)
        }

        adapter = ConversationGroupDetailAdapter(0).apply {
            // The adapter formats times through the view model.
            timeFormatter = viewModel::formatTime
        }
        binding.rvMembers.layoutManager = LinearLayoutManager(this)
        binding.rvMembers.adapter = adapter
        binding.rvMembers.addOnScrollListener(memberLoadMoreScrollListener)
        // The empty layout neither takes clicks nor focus; its touch events are forwarded to
        // swipeRefresh.
        binding.emptyLayout.isClickable = false
        binding.emptyLayout.isFocusable = false
        binding.emptyLayout.setOnTouchListener { view, event ->
            forwardSwipeRefreshTouch(view, event)
        }
        binding.swipeRefresh.setColorSchemeColors(ContextCompat.getColor(this, R.color.blueText4D91FF))
        // The same callback class also serves as the settings result handler.
        binding.swipeRefresh.setOnRefreshListener(DetailActivityCallback(this))
        adapter.onDelete = { viewModel.deleteMessage(it) }
        adapter.onPin = { viewModel.pinMessage(it) }
        adapter.pinAction = app.im.conversationgroup.DetailActivityHolder(this)
    }

    private fun onRefreshMembers() {
        // A load is already running: just stop the refresh indicator
        if (viewModel.loading) {
            viewModel.refreshing.value = false
        } else {
            // Otherwise the refresh work runs in viewModelScope.
            viewModel.viewModelScope.launch { viewModel.triggerMessageProgressFlag() }
        }
    }

    private fun onClearAllUnreadClick() {
        // An empty group id makes the tap do nothing.
        if (viewModel.conversationGroupId.isEmpty()) return
        viewModel.launchSilent { viewModel.clearAllUnread() }
    }

    private fun forwardSwipeRefreshTouch(@Suppress("UNUSED_PARAMETER") view: View, event: MotionEvent): Boolean {
        // swipeRefresh gets the event first; returning false leaves it unconsumed by the empty
        // layout.
        binding.swipeRefresh.dispatchTouchEvent(event)
        return false
    }

    override fun initData() {}

    override fun initObserver() { registerBaseEvents(viewModel)
        // Started in separate coroutines so both run side by side.
        lifecycleScope.launch { viewModel.conversationGroupDetailStarted() }
        lifecycleScope.launch { collectWhileStarted(this@ConversationGroupDetailActivity) }
    }

    companion object {
        private const val LOAD_MORE_THRESHOLD = 3

        @JvmStatic fun onSettingsResult(activity: ConversationGroupDetailActivity, result: ActivityResult) {
            // Any other result code, such as a cancel, keeps this screen open.
            if (result.resultCode == android.app.Activity.RESULT_OK) activity.finish()
        }
        /**
         * Static access to the private refresh handler.
         */
        @JvmStatic fun onRefreshMembers(activity: ConversationGroupDetailActivity) = activity.onRefreshMembers()
    }
}
