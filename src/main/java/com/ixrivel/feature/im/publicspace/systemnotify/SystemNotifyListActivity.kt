/*
 * Shows the signed-in user's system notices in a pull-to-refresh list backed by
 * SystemNotifyViewModel.uiState. initData clears the unread count and resets the view model.
 * initView builds the adapter, routes row taps by action type and template code, and removes
 * deleted rows from uiState before telling the server. One SystemNotifyRefreshListener serves both
 * load-more and pull-to-refresh, and the companion's static functions give outside code a way to
 * trigger a load or refresh on this activity. The adapter and emptyBinding are lateinit and set in
 * initView, so applyEmptyState and the list callbacks must not run before initView.
 */
package com.ixrivel.feature.im.publicspace.systemnotify

import app.systemnotify.SystemNotifyRefreshListener
import app.util3.AuthSession
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope
import app.systemnotify.collectStateWhenStarted
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util3.Router
import com.alibaba.android.arouter.facade.annotation.Route
import com.ixrivel.feature_im.databinding.ActivityImSystemNotifyListBinding
import app.ui.binding.EmptyStateBinding as LayoutEmptyBinding
import app.systemnotify.SystemNotifyItem
import app.systemnotify.SystemNotifyListUiState
import app.systemnotify.clearSystemUnread
import app.systemnotify.fetchNotification
import app.util3.AuditHelper
import com.alibaba.android.arouter.launcher.ARouter
import com.mcxtzhang.swipemenulib.SwipeMenuLayout
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.systemnotify.InjectableActivity
import app.systemnotify.SystemNotifyViewModel

@Route(path = "/im/system_notify_list_activity")
class SystemNotifyListActivity :
    InjectableActivity<ActivityImSystemNotifyListBinding>(ActivityImSystemNotifyListBinding::inflate) {

    /**
     * Created in initView. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: SystemNotifyListAdapter

    /**
     * Taken from binding.layoutEmpty in initView. applyEmptyState reads it, so that call has to
     * come after this assignment.
     */
    lateinit var emptyBinding: LayoutEmptyBinding

    /**
     * viewModels() scopes the view model to this activity, so it and its uiState survive
     * configuration changes.
     */
    val viewModel: SystemNotifyViewModel by viewModels()

    override fun initData() {
        val vm = viewModel
        // While a load is already in flight, neither the unread clear nor a second reset is
        // started.
        if (vm.isLoading) return
        val myId = AuthSession.userId
        // A userId of 0 or below means no signed-in user, so no clear-unread request is sent.
        if (myId > 0) {
            vm.launchSilent {
                vm.clearSystemUnread(myId)
            }
        }
        // Uses the flag pair (true, false), while a pull refresh in refreshList passes (false,
        // true).
        vm.reset(true, false)
    }

    override fun initView() {
        setTitleText(R.string.tab_system_notify)
        setBackVisible(true)
        // The lookup can return null if the bar has no barTitle view; styling is applied only when
        // it is found.
        val resBarTitle = binding.root.findViewById<TextView>(R.id.barTitle)
        if (resBarTitle != null) {
            resBarTitle.setTextSize(16F)
            resBarTitle.setTextColor(ContextCompat.getColor(this, R.color.color_text))
        }

        adapter = SystemNotifyListAdapter()
        // ActionDispatcher's case 20 for this screen, as a lambda: action type 0 does nothing and
        // 2 opens a web page; other types are routed by templateCode. For order notices, bizType 1
        // or 2 overrides the type inferred from the template code; type 1 also needs a positive
        // shopId. Unknown codes or missing fields show an error toast.
        adapter.itemClickListener = { item ->
            val a = this
            when (item.actionType) {
                // The adapter already hides the detail row for type 0 and never calls this
                // listener for it.
                0 -> {}
                2 -> {
                    // Trimming makes a whitespace-only URL count as empty, so it shows the error
                    // toast instead of opening a blank page.
                    val url = item.actionUrl.trim()
                    if (url.isEmpty()) AuditHelper.showErrorToast(a) else {
                        val nav = ARouter.getInstance().build("/mall/common_web").withString("web_url", url)
                        // web_title is added only for a non-blank title; otherwise the page gets
                        // no title extra.
                        item.title.trim().takeIf { it.isNotEmpty() }?.let { nav.withString("web_title", it) }
                        nav.navigation(a)
                    }
                }
                else -> when (item.templateCode.trim()) {
                    "E02_VERIFY_RESULT" -> {
                        val result = AuditHelper.parseAuditResult(item)
                        // A null result shows a toast and false opens onboarding. A true result
                        // does nothing.
                        if (result == null) AuditHelper.showErrorToast(a) else if (!result) ARouter.getInstance().build("/mall/merchant_onboard").navigation(a)
                    }
                    "E01_VERIFY_RESULT" -> {
                        when (AuditHelper.parseAuditResult(item)) {
                            true -> ARouter.getInstance().build("/mall/spirit_workbench").navigation(a)
                            false -> ARouter.getInstance().build("/mall/spirit_onboard/apply").navigation(a)
                            null -> AuditHelper.showErrorToast(a)
                        }
                    }
                    "C03_COUPON_RECEIVED" -> {
                        ARouter.getInstance().build("/mall/coupon/list").navigation(a)
                    }
                    "E03_CONTENT_REVIEW" -> {}
                    "C01_ORDER_SHIPPED", "C02_ORDER_CANCELLED", "C04_SPIRIT_ACCEPTED", "C05_REFUND_ARRIVED", "C06_INVITE_REVIEW", "C07_SPIRIT_SHIPPED" -> {
                        // The orderNo key is tried first and orderId second; a value that is blank
                        // after trimming shows a toast.
                        val orderNo = AuditHelper.firstNonBlankValue(item, "orderNo", "orderId")?.trim().orEmpty()
                        if (orderNo.isEmpty()) AuditHelper.showErrorToast(a) else {
                            val bizType = AuditHelper.firstNonBlankValue(item, "bizType")?.toIntOrNull()
                            // bizType parsed from the item wins; the template code is the
                            // fallback. For example, C01 with bizType "2" gives type 2, and C01
                            // with bizType "3" or none gives 1.
                            val type = when {
                                bizType == 1 -> 1
                                bizType == 2 -> 2
                                else -> when (item.templateCode.trim()) {
                                    "C07_SPIRIT_SHIPPED", "C06_INVITE_REVIEW", "C05_REFUND_ARRIVED", "C04_SPIRIT_ACCEPTED" -> 2
                                    "C01_ORDER_SHIPPED", "C02_ORDER_CANCELLED" -> 1
                                    else -> null
                                }
                            }
                            // shopId must parse as a Long and be positive; "0" or "abc" becomes
                            // null.
                            val shopId = AuditHelper.firstNonBlankValue(item, "shopId")?.toLongOrNull()?.takeIf { it > 0L }
                            // For example, a type 1 notice with no valid shopId gets a toast,
                            // while type 2 proceeds with a null shopId. A null type always falls
                            // to the toast branch.
                            if ((type == 1 && shopId != null) || type == 2) AuditHelper.navigateToOrderDetail(a, orderNo, shopId, type!!) else AuditHelper.showErrorToast(a)
                        }
                    }
                    "A01_SELLER_APPROVED", "A02_SELLER_REJECTED" -> {
                        // Three spellings of the key are accepted, tried in this order.
                        val afterSaleNo = AuditHelper.firstNonBlankValue(item, "afterSaleNo", "aftersaleNo", "after_sale_no")?.trim().orEmpty()
                        // order_no is attached only when orderNo or orderId is present and
                        // non-blank.
                        if (afterSaleNo.isEmpty()) AuditHelper.showErrorToast(a) else ARouter.getInstance().build("/mall/order/after_sale_detail").withString("after_sale_no", afterSaleNo).also { nav -> AuditHelper.firstNonBlankValue(item, "orderNo", "orderId")?.trim()?.takeIf { it.isNotEmpty() }?.let { nav.withString("order_no", it) } }.navigation(a)
                    }
                    "C08_SPIRIT_NEW_ORDER_WAIT_ACCEPT", "C09_SPIRIT_REFUND_APPLIED", "C10_SPIRIT_REFUND_AUTO_AGREED" -> {
                        val orderNo = AuditHelper.firstNonBlankValue(item, "orderNo", "orderId")?.trim().orEmpty()
                        if (orderNo.isEmpty()) AuditHelper.showErrorToast(a) else ARouter.getInstance().build("/mall/spirit/order_detail").withString("order_no", orderNo).navigation(a)
                    }
                    else -> AuditHelper.showErrorToast(a)
                }
            }
        }
        // ButtonClickListener's case 7 for this screen, as a lambda: the open swipe row closes, the
        // notice leaves the list at once and is deleted on the server; a failed delete puts the
        // list back.
        adapter.itemLongClickListener = { item, _ ->
            SwipeMenuLayout.getViewCache()?.b()
            val vm = viewModel
            val targetId = item.id
            if (targetId > 0L) {
                // uiState is edited directly here rather than through a view-model method.
                val flow = vm.uiState
                val currentList = flow.value.list
                // If the id is no longer in the list, nothing happens and no server call is made.
                if (currentList.any { notify -> notify.id == targetId }) {
                    // compareAndSet retries with a fresh state whenever another writer changed
                    // uiState between the read and the write, so concurrent updates are not
                    // overwritten. All other fields are copied unchanged.
                    while (true) {
                        val oldState = flow.value
                        val updatedList = oldState.list.filterNot { notify -> notify.id == targetId }
                        if (flow.compareAndSet(oldState, SystemNotifyListUiState(updatedList, oldState.firstScreenSettled, oldState.hasMore, oldState.isPullRefreshing, oldState.loadMoreFailed, oldState.errorToast))) break
                    }
                    // currentList is the snapshot taken before removal, not the filtered list.
                    vm.launchSilent { vm.fetchNotification(targetId, currentList) }
                }
            }
        }
        // One listener instance handles both load-more from the adapter and pull-to-refresh from
        // the swipe layout.
        val refreshListener = SystemNotifyRefreshListener(this)
        adapter.loadMoreModule.setOnLoadMoreListener(refreshListener)

        binding.rvList.layoutManager = LinearLayoutManager(this)
        // With no item animator, a removed or changed row updates at once without animation.
        binding.rvList.itemAnimator = null
        binding.rvList.adapter = adapter
        binding.rvList.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                // Touches also go to the swipe-refresh layout, but interception returns false, so
                // the list keeps scrolling and handling taps.
                return forwardSwipeRefreshTouch(rv, e)
            }
        })
        // The adapter starts with an empty mutable list until the first state arrives.
        adapter.setNewInstance(arrayListOf())
        emptyBinding = binding.layoutEmpty
        // Without click handling of its own, the empty view's touches reach the listener below, so
        // a pull on an empty screen still drives the refresh layout.
        emptyBinding.root.isClickable = false
        emptyBinding.root.isFocusable = false
        emptyBinding.root.setOnTouchListener { v, event -> forwardSwipeRefreshTouch(v, event) }
        emptyBinding.tvCoreEmptyTitle.setText(getString(R.string.text_message_empty))
        // The empty view stays hidden until state says the list is empty.
        applyEmptyState(false)

        binding.swipeRefreshPres.setColorSchemeColors(ContextCompat.getColor(this, R.color.theme_color))
        binding.swipeRefreshPres.setOnRefreshListener(refreshListener)

        setupBackToConversationListIfTaskRoot()

        val root = binding.root
        val rvList = binding.rvList
        // The original padding is read once, outside the listener, so repeated inset dispatches do
        // not stack insets onto each other.
        val paddingBottom = rvList.paddingBottom
        // Keep the list's own bottom padding and add the system bar inset on top of it
        ViewCompat.setOnApplyWindowInsetsListener(root) { _, insets ->
            val bottomInset = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
            rvList.updatePadding(bottom = paddingBottom + bottomInset)
            insets
        }
        // Asks for a new inset pass so the listener runs even if insets were dispatched before it
        // was set.
        ViewCompat.requestApplyInsets(root)
    }

    /**
     * Exactly one of the empty view and the list is visible at a time.
     */
    fun applyEmptyState(isEmpty: Boolean) {
        emptyBinding.root.visibility = if (isEmpty) View.VISIBLE else View.GONE
        binding.rvList.visibility = if (isEmpty) View.GONE else View.VISIBLE
    }

    private fun forwardSwipeRefreshTouch(view: View, event: MotionEvent): Boolean {
        binding.swipeRefreshPres.onTouchEvent(event)
        // Returning false leaves the event unconsumed, so the touched view still handles it
        // normally.
        return false
    }

    private fun setupBackToConversationListIfTaskRoot() {
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // When this is the only activity in its task, the public-space screen is opened
                // first, so back leads there instead of ending the task.
                if (isTaskRoot) {
                    Router.navigate(RoutePath.PUBLIC_SPACE)
                }
                finish()
            }
        })
    }

    override fun initObserver() {
        registerBaseEvents(viewModel)
        // Runs in lifecycleScope, so collection stops when the activity is destroyed.
        lifecycleScope.launch { collectStateWhenStarted() }
    }

    private fun refreshList() {
        val vm = viewModel
        if (vm.isLoading) {
            // While a load is running, only the pull spinner flag is cleared; no second load
            // starts.
            vm.uiState.update { SystemNotifyListUiState(it.list, it.firstScreenSettled, it.hasMore, false, it.loadMoreFailed, it.errorToast) }
            return
        }
        vm.reset(false, true)
    }

    companion object {
        @JvmStatic
        fun loadMoreIfAllowed(activity: SystemNotifyListActivity) {
            val vm = activity.viewModel
            // A next page is requested only when idle and the view model reports more pages.
            if (!vm.isLoading && vm.hasMore) {
                vm.loadPage(true)
            }
        }

        @JvmStatic
        fun refreshList(activity: SystemNotifyListActivity) = activity.refreshList()
    }
}
