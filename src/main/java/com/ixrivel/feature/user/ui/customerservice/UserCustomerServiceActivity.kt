/*
 * Shows a customer-service message list with a bottom input bar and keeps both clear of the soft
 * keyboard in an edge-to-edge window. Root window insets and every decor global layout both call
 * applyInputBarInsets. That method works out a keyboard height from the IME inset, or else from
 * the visible display frame. It then sets the list's bottom padding and the bar's visibility,
 * translation, padding and background, caching the last values so unchanged results skip view
 * updates. Feedback form fields inside the list report focus through
 * onFeedbackFormFieldFocusChanged; while one has focus and the keyboard is up, the bar is hidden
 * and the list is padded by the keyboard height instead. The view model's header and list flows
 * drive the action buttons and the adapter, and deferred scroll and focus work is posted through
 * static companion functions that take the activity.
 */
package com.ixrivel.feature.user.ui.customerservice

import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.ixrivel.feature.user.R
import com.ixrivel.feature.user.ui.customerservice.model.CustomerServiceItem
import app.customerservice.CustomerServiceActivityBase
import app.customerservice.CustomerServiceActivityHolder
import app.customerservice.CustomerServiceAdapter
import app.customerservice.CustomerServiceViewModel
import app.customerservice.FeedbackScreenshotMerger
import app.showcase.ActivityUserCustomerServiceBinding
import app.location2.MediaPermissionHelper
import kotlinx.coroutines.launch

/**
 * Registers the activity with ARouter under this path so it can be opened by path.
 */
@Route(path = "/user/customer_service")
class UserCustomerServiceActivity :
    CustomerServiceActivityBase<ActivityUserCustomerServiceBinding>(ActivityUserCustomerServiceBinding::inflate) {

    /**
     * Scoped to this activity; its headerState and listState flows are collected in initObserver.
     */
    val viewModel by viewModels<CustomerServiceViewModel>()
    /**
     * Read lazily on first use; this is the bar's bottom padding with the keyboard up, plus the
     * navigation inset without it, and the last fallback for the overlay height.
     */
    private val inputBarBaseBottomPadding by lazy { resources.getDimensionPixelSize(R.dimen.customerservice_input_bar_bottom_padding) }
    /**
     * Added to the list's bottom padding outside form mode, and subtracted from the list's visible
     * bottom when no keyboard height is known.
     */
    private val rvBaseBottomPadding by lazy { resources.getDimensionPixelSize(R.dimen.customerservice_recyclerview_bottom_padding) }
    /**
     * Margin for form scrolling: the offset from the list top when jumping to a form, and extra
     * room kept below a focused field.
     */
    private val formFieldScrollExtraPx by lazy { resources.getDimensionPixelSize(R.dimen.customerservice_form_scroll_extra_padding) }
    /**
     * Created with the activity so it already exists when initView attaches it to the list.
     */
    val adapter = CustomerServiceAdapter(CustomerServiceActivityHolder(this))
    /**
     * Reused by estimateKeyboardHeightFromVisibleFrame, which can run on every decor layout.
     */
    private val visibleFrame = Rect()

    /**
     * Last computed keyboard height; compared to spot a change and preferred by
     * currentKeyboardHeight.
     */
    private var lastKeyboardHeight = 0
    private var lastImeBottom = 0
    /**
     * lastListSize and lastTailItemId form the snapshot of the previous list that
     * shouldScrollToLatest compares against.
     */
    private var lastListSize = 0
    private var lastTailItemId: Long? = null
    /**
     * NaN never compares equal, so the first pass outside form mode always applies translation and
     * padding.
     */
    private var lastInputBarTranslationY = Float.NaN
    /**
     * -1 marks that no padding has been applied yet.
     */
    private var lastInputBarBottomPadding = -1
    private var lastRvBottomPadding = -1
    /**
     * Starts false, so the first uncovered call returns early and leaves the inflated backgrounds
     * in place.
     */
    private var lastInputBarCoveredStyle = false
    /**
     * Uptime of a first title tap still waiting for its pair; 0 means none is pending.
     */
    private var lastTitleTapAt = 0L
    /**
     * Kept so onDestroy removes the same listener instance it added.
     */
    private var keyboardAvoidanceListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    // 反馈表单中的输入框是否持焦：持焦且键盘弹出时隐藏输入栏，列表底部按键盘高度留白。
    private var isFormFieldFocused = false
    /**
     * The form field that most recently gained focus; scrollFocusedFormFieldIntoView targets it,
     * and onFormFieldBlurred clears it.
     */
    private var focusedFormField: View? = null
    /**
     * Id of the form waiting for screenshots; onScreenshotsPicked reads it once and clears it.
     */
    var pendingScreenshotFormId: String? = null

    /**
     * Paired with the edge-to-edge call in onCreate: bar and list padding come from
     * applyInputBarInsets rather than from window fitting.
     */
    override fun isFitsSystemWindows(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The window draws behind the system bars and the IME, so every bottom offset below has to
        // come from insets.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        setTitleText(R.string.customer_service_name)
        setBackVisible(true)
        applyCsChromeStyle()
        binding.rvMessages.layoutManager = LinearLayoutManager(this)
        binding.rvMessages.adapter = adapter
        // Item changes, including in-place bubble updates, are applied without animation.
        binding.rvMessages.itemAnimator = null
        // If the bar is already laid out, its height is read now; otherwise the listener records
        // the height and recomputes insets on each later layout of the bar.
        if (binding.layoutInputBar.isLaidOut && !binding.layoutInputBar.isLayoutRequested) {
            measuredInputBarHeight = binding.layoutInputBar.height
            applyInputBarInsets(ViewCompat.getRootWindowInsets(binding.root))
        } else {
            binding.layoutInputBar.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                measuredInputBarHeight = binding.layoutInputBar.height
                applyInputBarInsets(ViewCompat.getRootWindowInsets(binding.root))
            }
        }
        binding.sendButton.setOnClickListener { view -> onSendClicked(view, this) }
        binding.inputField.setOnEditorActionListener { textView, actionId, event ->
            handleEditorAction(this, textView, actionId, event)
        }
        // Focusing the input field scrolls to the last item so the newest message shows above the
        // bar.
        binding.inputField.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                scrollToBottomIfNeeded()
            }
        }
        bindTitleDoubleTapScrollToTop()
        // Installed after the bar height handling, so the first inset pass can use a measured
        // height when one exists.
        applyKeyboardAvoidance()
    }

    override fun initData() = Unit

    override fun initObserver() {
        registerBaseEvents(viewModel)
        lifecycleScope.launch {
            viewModel.headerState.collect { state ->
                val actions = state.actions
                val showActions = actions.showEnd || actions.showSubmitRating || actions.showRetryConnect
                binding.layoutCustomerActions.isVisible = showActions
                // The whole actions object is stored on the layout's tag.
                binding.layoutCustomerActions.tag = actions
                // Reset first, so the retry button stays hidden whenever the action row is hidden.
                binding.refreshCsCtn.isVisible = false
                if (!showActions) return@collect

                binding.btnSubmitRating.isVisible = actions.showSubmitRating
                binding.btnEnd?.apply {
                    // When endTimeout is set, the end button is labelled as exit instead of end.
                    text = if (actions.endTimeout) getString(R.string.customer_service_exit) else getString(R.string.customer_service_end)
                    isVisible = actions.showEnd
                }
                binding.refreshCsCtn.isVisible = actions.showRetryConnect
            }
        }
        lifecycleScope.launch {
            viewModel.listState.collect { state ->
                val scrollToLatest = shouldScrollToLatest(state.items)
                adapter.submitList(state.items) {
                    if (scrollToLatest) scrollToLatestContent()
                }
                updateListScrollSnapshot(state.items)
            }
        }
    }

    fun onScreenshotsPicked(uris: List<Uri>) {
        // The id is consumed even for an empty pick, so a later callback with no new request
        // changes nothing; the merger is applied to that form and its result cast back to
        // FeedbackForm.
        pendingScreenshotFormId?.let {
            pendingScreenshotFormId = null
            if (uris.isNotEmpty()) {
                viewModel.updateFeedbackForm(it) { form -> FeedbackScreenshotMerger(uris)(form) as CustomerServiceItem.FeedbackForm }
            }
        }
    }

    /** 列表有新增项或末项变化时返回 true；数量未增加且末项 id 不变（仅原位更新）时返回 false。 */
    fun shouldScrollToLatest(items: List<CustomerServiceItem>): Boolean {
        val tail = items.lastOrNull() ?: return false
        // With 5 items ending in id 9 last time, a new list of 5 or 4 ending in 9 counts as in
        // place and does not scroll, while 6 items or a new tail id scrolls; an empty list never
        // scrolls.
        val isBubbleUpdateInPlace = items.size <= lastListSize && tail.itemId == lastTailItemId
        return !isBubbleUpdateInPlace
    }

    fun updateListScrollSnapshot(items: List<CustomerServiceItem>) {
        // Must run after shouldScrollToLatest for each list, or the next comparison sees the wrong
        // baseline.
        lastListSize = items.size
        lastTailItemId = items.lastOrNull()?.itemId
    }

    fun scrollToLatestContent() {
        val tail = adapter.currentList.lastOrNull()
        // A form at the tail is placed near the top of the list with a margin; any other tail
        // scrolls to the last position.
        if (tail is CustomerServiceItem.FeedbackForm) {
            scrollToFeedbackForm()
        } else {
            scrollToBottomIfNeeded()
        }
    }

    private fun sendInput() {
        val raw = binding.inputField.text?.toString().orEmpty()
        // Blank text is still passed to onSearchQuery, but the field keeps its text and the
        // keyboard stays open; non-blank text is passed, cleared, and the keyboard is hidden.
        if (raw.trim().isEmpty()) {
            viewModel.onSearchQuery(raw)
            return
        }
        viewModel.onSearchQuery(raw)
        binding.inputField.text?.clear()
        hideInputKeyboard()
    }

    private fun scrollToBottomIfNeeded() {
        val count = adapter.itemCount
        if (count <= 0) return
        // The count is taken now, and the scroll is posted so it runs after the current layout
        // pass.
        binding.rvMessages.post { scrollToBottomDeferred(this, count) }
    }

    /**
     * 输入框失焦后，滚到最后一个表单项，顶部留出 formFieldScrollExtraPx 的间距。
     */
    private fun scrollToFeedbackForm() {
        binding.inputField.clearFocus()
        // 找到最后一个表单项
        val position = adapter.currentList.indexOfLast { it is CustomerServiceItem.FeedbackForm }
        // indexOfLast gives -1 when the list holds no form, and then nothing scrolls.
        if (position < 0) return
        binding.rvMessages.post { scrollToFeedbackFormDeferred(this, position) }
    }

    private fun bindTitleDoubleTapScrollToTop() {
        // 标题区双击滚到顶部
        val titleView: View = binding.root.findViewById<View>(R.id.bar_middle)
            ?: binding.root.findViewById<View>(R.id.bar_root)!!
        // The platform double-tap timeout in milliseconds, taken once when the listener is bound.
        val doubleTapTimeout = ViewConfiguration.getDoubleTapTimeout().toLong()
        titleView.setOnClickListener { view -> onTitleDoubleTapped(this, doubleTapTimeout, view) }
    }

    private fun scrollToTop() {
        // The keyboard is hidden even when the list is empty and no scroll follows.
        hideInputKeyboard()
        if (adapter.itemCount <= 0) return
        binding.rvMessages.post { scrollToTopDeferred(this) }
    }

    private fun setInputBarOverlayVisible(visible: Boolean) {
        // GONE rather than INVISIBLE, so a hidden bar takes no layout space.
        binding.layoutInputBar.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** 自定义标题栏背景与标题样式。 */
    private fun applyCsChromeStyle() {
        // Both bar views are looked up optionally, so a layout without them is left unchanged.
        binding.root.findViewById<View>(R.id.bar_root)?.setBackgroundColor(Color.TRANSPARENT)
        binding.root.findViewById<TextView>(R.id.bar_title_tv)?.apply {
            textSize = 18f
            typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL)
            setTextColor(ContextCompat.getColor(this@UserCustomerServiceActivity, R.color.color2))
        }
    }

    private fun applyKeyboardAvoidance() {
        // The listener returns the insets unconsumed, so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets -> applyWindowInsets(this, view, insets) }
        // Forces a first inset dispatch, so the layout is correct before any keyboard event.
        ViewCompat.requestApplyInsets(binding.root)
        // DecorView 布局变化时重新计算输入栏与列表的位置
        val decor = window.decorView
        // Decor layouts also catch keyboard changes that arrive without a fresh inset dispatch to
        // the root.
        val listener = ViewTreeObserver.OnGlobalLayoutListener { applyKeyboardAvoidanceDeferred(this) }
        keyboardAvoidanceListener = listener
        decor.viewTreeObserver.addOnGlobalLayoutListener(listener)
    }

    fun applyInputBarInsets(insets: WindowInsetsCompat?) {
        // A null argument falls back to the root's current insets; the IME inset is used only when
        // the IME is reported visible.
        val resolved = insets ?: ViewCompat.getRootWindowInsets(binding.root)
        val imeInsets = if (resolved != null && resolved.isVisible(WindowInsetsCompat.Type.ime())) {
            resolved.getInsets(WindowInsetsCompat.Type.ime())
        } else {
            null
        }
        val imeBottom = imeInsets?.bottom ?: 0
        lastImeBottom = imeBottom
        val keyboardHeight = when {
            // Without a visible IME inset, the height is estimated from the window's visible
            // frame, which can still give a non-zero value.
            imeBottom > 0 -> imeBottom
            else -> estimateKeyboardHeightFromVisibleFrame()
        }
        val keyboardHeightChanged = keyboardHeight != lastKeyboardHeight
        lastKeyboardHeight = keyboardHeight
        val navBottom = MediaPermissionHelper.getNavigationBarInset(binding.root, resolved, 4)
        // Form mode needs a focused form field, either reported or found as an EditText inside the
        // list, together with a non-zero keyboard height.
        val formWithKeyboard = (isFormFieldFocused || isFeedbackFormFieldFocused()) && keyboardHeight > 0
        val overlayHeight = inputBarOverlayHeight()
        // RecyclerView 底部padding
        val desiredRvPadding = if (formWithKeyboard) {
            // 表单+键盘: 底部留出键盘高度加额外间距，使最下一项能显示在键盘上方
            keyboardHeight + formFieldScrollExtraPx
        } else {
            // With bar height 150, keyboard 900 and base 24, the padding is 1074; without a
            // keyboard and with a navigation inset of 63 it is 237; in form mode with an extra
            // margin of 48 it is 948.
            when {
                keyboardHeight > 0 -> overlayHeight + keyboardHeight + rvBaseBottomPadding
                else -> overlayHeight + rvBaseBottomPadding + navBottom
            }
        }
        // 仅在变化时更新 RecyclerView padding
        if (desiredRvPadding != lastRvBottomPadding) {
            // The view is only touched when the value changes, because this method runs on every
            // decor layout.
            lastRvBottomPadding = desiredRvPadding
            binding.rvMessages.updatePadding(bottom = desiredRvPadding)
        }
        // input显示或隐藏
        setInputBarOverlayVisible(!formWithKeyboard)
        // The covered background is used only while the bar floats over the keyboard, not in form
        // mode.
        applyInputBarCoveredStyle(keyboardHeight > 0 && !formWithKeyboard)
        val translation: Float
        val desiredPadding: Int
        when {
            formWithKeyboard -> {
                // Re-scrolling only when the keyboard height changed stops repeated layouts with
                // the same keyboard from scrolling the field again.
                binding.layoutInputBar.translationY = 0f
                lastInputBarTranslationY = 0f
                if (keyboardHeightChanged) {
                    scrollFocusedFormFieldIntoView()
                }
                // Form mode records the reset translation and returns before the padding cache,
                // so the cached padding is left as it was.
                return
            }
            keyboardHeight > 0 -> {
                // The bar is lifted by the full keyboard height, so a 900 px keyboard gives a
                // translationY of -900, and the padding drops the navigation inset.
                translation = -keyboardHeight.toFloat()
                desiredPadding = inputBarBaseBottomPadding
            }
            else -> {
                translation = 0f
                // Without a keyboard, the bar rests at the bottom and is padded past the
                // navigation bar.
                desiredPadding = inputBarBaseBottomPadding + navBottom
            }
        }
        // When nothing changed it returns here, so the scroll below runs only in a pass that
        // actually moved the bar.
        if (translation == lastInputBarTranslationY && desiredPadding == lastInputBarBottomPadding) return
        lastInputBarTranslationY = translation
        lastInputBarBottomPadding = desiredPadding
        binding.layoutInputBar.translationY = translation
        binding.layoutInputBar.updatePadding(bottom = desiredPadding)
        // Only a newly shown or resized keyboard while the chat input has focus scrolls to the
        // latest message.
        if (keyboardHeightChanged && keyboardHeight > 0 && binding.inputField.hasFocus()) {
            scrollToBottomIfNeeded()
        }
    }

    private fun applyInputBarCoveredStyle(covered: Boolean) {
        if (covered == lastInputBarCoveredStyle) return
        lastInputBarCoveredStyle = covered
        // Resource 0 removes the bar background when it is not covered.
        binding.layoutInputBar.setBackgroundResource(
            if (covered) R.drawable.bg_customerservice_input_bar_covered else 0
        )
        binding.inputField.setBackgroundResource(
            if (covered) R.drawable.bg_customer_service_input_filed_covered else R.drawable.bg_customer_service_input_filed,
        )
    }

    /**
     * Walks up the parent chain; reaching a parent that is not a View ends the walk with false.
     */
    private fun isViewInRecyclerView(view: View?): Boolean {
        var cur: View? = view
        while (cur != null) {
            if (cur === binding.rvMessages) return true
            cur = cur.parent as? View
        }
        return false
    }

    private fun isFeedbackFormFieldFocused(): Boolean {
        val f = currentFocus ?: return false
        // Any focused EditText inside the list counts as a form field, whether or not it reported
        // its focus.
        return f is EditText && isViewInRecyclerView(f)
    }

    private fun hideInputKeyboard() {
        // Falls back to the chat input when nothing has focus; the focus is cleared after hiding.
        val target = currentFocus ?: binding.inputField
        val imm = getSystemService(InputMethodManager::class.java) ?: return
        imm.hideSoftInputFromWindow(target.windowToken, 0)
        target.clearFocus()
    }

    fun onFeedbackFormFieldFocusChanged(field: View, hasFocus: Boolean) {
        if (hasFocus) {
            // Form mode is set and the chat input loses focus right away; the rest waits for the
            // posted settle step, when focus and insets have updated.
            isFormFieldFocused = true
            focusedFormField = field
            binding.inputField.clearFocus()
            binding.root.post { onFormFieldFocusSettled(field, this) }
        } else {
            // Posted, so focus has already moved to another field when onFormFieldBlurred checks
            // it.
            binding.root.post { onFormFieldBlurred(this) }
        }
    }

    /**
     * 将获得焦点的表单字段滚入可见区。
     */
    private fun scrollFocusedFormFieldIntoView() {
        val field = focusedFormField ?: return
        // Posted so the measurement runs after the list has applied its new padding.
        binding.rvMessages.post { scrollFormFieldIntoViewDeferred(field, this) }
    }

    /**
     * Prefers the cached height; otherwise it reads the root IME inset without checking
     * visibility, estimates when that is zero, and returns 0 when there are no insets.
     */
    private fun currentKeyboardHeight(): Int =
        lastKeyboardHeight.takeIf { it > 0 }
            ?: ViewCompat.getRootWindowInsets(binding.root)
                ?.getInsets(WindowInsetsCompat.Type.ime())
                ?.bottom?.let { if (it <= 0) estimateKeyboardHeightFromVisibleFrame() else it } ?: 0

    private fun estimateKeyboardHeightFromVisibleFrame(): Int {
        val decor = window.decorView
        decor.getWindowVisibleDisplayFrame(visibleFrame)
        // Before layout the decor height is 0, so no keyboard is reported.
        if (decor.height <= 0) return 0
        val visibleBottom = visibleFrame.bottom
        val keyboardHeight = (decor.height - visibleBottom).coerceAtLeast(0)
        // Decor 2400 with visible bottom 1500 gives 900, above the 360 threshold, so 900; a bottom
        // of 2280 gives 120, under the threshold, so 0.
        return if (keyboardHeight > decor.height * KEYBOARD_VISIBLE_HEIGHT_RATIO) keyboardHeight else 0
    }

    private fun inputBarOverlayHeight(): Int {
        // Prefers the recorded height, then the live height, then the base padding if the bar has
        // no height yet.
        return measuredInputBarHeight.takeIf { it > 0 }
            ?: binding.layoutInputBar.height.takeIf { it > 0 }
            ?: inputBarBaseBottomPadding
    }

    /**
     * Set from the bar's height in initView and in its layout listener.
     */
    private var measuredInputBarHeight = 0

    private fun showKeyboard(target: View) {
        // Focus is requested only when needed before asking for an implicit soft input.
        if (!target.hasFocus()) target.requestFocus()
        val imm = getSystemService(InputMethodManager::class.java) ?: return
        imm.showSoftInput(target, InputMethodManager.SHOW_IMPLICIT)
    }

    override fun onDestroy() {
        // Removed before super.onDestroy, so the decor listener no longer calls into this
        // activity.
        keyboardAvoidanceListener?.let { window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(it) }
        keyboardAvoidanceListener = null
        super.onDestroy()
    }

    companion object {
        /**
         * Share of the decor height a hidden strip must exceed to count as a keyboard.
         */
        private const val KEYBOARD_VISIBLE_HEIGHT_RATIO = 0.15f

        /** The send button's click. */
        @JvmStatic
        fun onSendClicked(view: View, activity: UserCustomerServiceActivity) {
            activity.sendInput()
        }

        /** The input field's editor action: IME send sends the input; any other action is left to the field. */
        @JvmStatic
        fun handleEditorAction(activity: UserCustomerServiceActivity, textView: TextView?, actionId: Int, event: android.view.KeyEvent?): Boolean {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                activity.sendInput()
                return true
            }
            return false
        }

        /** A tap on the title: a second tap within the double-tap timeout scrolls to the top. */
        @JvmStatic
        fun onTitleDoubleTapped(activity: UserCustomerServiceActivity, doubleTapTimeout: Long, view: View) = with(activity) {
            // Uptime is used, so wall-clock changes cannot affect the interval.
            val now = SystemClock.uptimeMillis()
            if (lastTitleTapAt > 0L && now - lastTitleTapAt <= doubleTapTimeout) {
                // Reset to 0, so a third tap starts a new pair instead of scrolling again.
                lastTitleTapAt = 0L
                scrollToTop()
            } else {
                lastTitleTapAt = now
            }
        }

        /**
         * The root's inset listener; it recomputes the layout and passes the same insets on.
         */
        @JvmStatic
        fun applyWindowInsets(activity: UserCustomerServiceActivity, view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            activity.applyInputBarInsets(insets)
            return insets
        }

        /** Every decor layout recomputes the input bar and list positions. */
        @JvmStatic
        fun applyKeyboardAvoidanceDeferred(activity: UserCustomerServiceActivity) {
            activity.applyInputBarInsets(ViewCompat.getRootWindowInsets(activity.binding.root))
        }

        /** Posted by scrollToBottomIfNeeded once the list has laid out its items. */
        @JvmStatic
        fun scrollToBottomDeferred(activity: UserCustomerServiceActivity, count: Int) {
            (activity.binding.rvMessages.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(count - 1, 0)
        }

        /** Posted by scrollToFeedbackForm: the form sits formFieldScrollExtraPx below the list top. */
        @JvmStatic
        fun scrollToFeedbackFormDeferred(activity: UserCustomerServiceActivity, position: Int) {
            (activity.binding.rvMessages.layoutManager as? LinearLayoutManager)
                ?.scrollToPositionWithOffset(position, activity.formFieldScrollExtraPx)
        }

        /** Posted by scrollToTop. */
        @JvmStatic
        fun scrollToTopDeferred(activity: UserCustomerServiceActivity) {
            // A layout manager that is not a LinearLayoutManager falls back to scrollToPosition.
            val lm = activity.binding.rvMessages.layoutManager
            if (lm is LinearLayoutManager) {
                lm.scrollToPositionWithOffset(0, 0)
            } else {
                activity.binding.rvMessages.scrollToPosition(0)
            }
        }

        /** Posted when a form field gains focus. Nothing happens if focus already left the field. */
        @JvmStatic
        fun onFormFieldFocusSettled(field: View, activity: UserCustomerServiceActivity) = with(activity) {
            // If focus moved on before this runs, the insets, scroll and keyboard request are all
            // skipped.
            if (field.hasFocus()) {
                applyInputBarInsets(ViewCompat.getRootWindowInsets(binding.root))
                scrollFocusedFormFieldIntoView()
                showKeyboard(field)
            }
        }

        /**
         * Posted when a form field loses focus. Form mode is only cleared if no other EditText in
         * the list took focus, so moving between form fields keeps the input bar hidden.
         */
        @JvmStatic
        fun onFormFieldBlurred(activity: UserCustomerServiceActivity) = with(activity) {
            // If another list EditText has focus, the form state and focusedFormField are kept as
            // they are.
            if (!isFeedbackFormFieldFocused()) {
                isFormFieldFocused = false
                focusedFormField = null
                applyInputBarInsets(ViewCompat.getRootWindowInsets(binding.root))
            }
        }

        /** Posted by scrollFocusedFormFieldIntoView. */
        @JvmStatic
        fun scrollFormFieldIntoViewDeferred(field: View, activity: UserCustomerServiceActivity) {
            with(activity) {
                val keyboardInset = currentKeyboardHeight()
                val rvRect = Rect()
                // A list that is not visible on screen gives no bounds, and nothing scrolls.
                if (!binding.rvMessages.getGlobalVisibleRect(rvRect)) return
                // 有键盘高度时以键盘顶部为可见底部，否则减去列表基础底部 padding
                val effectiveBottom = if (keyboardInset > 0) rvRect.bottom - keyboardInset
                                      else rvRect.bottom - rvBaseBottomPadding

                val fieldRect = Rect()
                // A field scrolled fully out of view is skipped.
                if (!field.getGlobalVisibleRect(fieldRect)) return
                // 字段底部超出可见底部时上移并额外多滚 formFieldScrollExtraPx；字段顶部离列表顶部太近时下移
                val overflow = fieldRect.bottom - effectiveBottom + formFieldScrollExtraPx
                // With list bounds 200..2200 and a 900 keyboard, the visible bottom is 1300; a
                // field bottom of 1350 with a 48 margin gives an overflow of 98, so the content
                // scrolls up 98.
                if (overflow > 0) {
                    binding.rvMessages.scrollBy(0, overflow)
                } else if (fieldRect.top < rvRect.top + formFieldScrollExtraPx) {
                    // A field top of 220 sits under 200+48, so the delta is -28 and the content
                    // scrolls down 28.
                    val delta = fieldRect.top - rvRect.top - formFieldScrollExtraPx
                    binding.rvMessages.scrollBy(0, delta)
                }
            }
        }
    }
}
