/*
 * Hosts a screen where the user searches candidates, toggles them into a selection and confirms to
 * add them as friends. Typing feeds the keyword to GroupNameEditViewModel, the keyboard search
 * action runs searchCandidates, and scrolling near the list end requests more rows. The view
 * model's state flow drives both the list contents and the confirm button's look. Item taps
 * rewrite that state in place, flipping the tapped row and the selected id set together, so the
 * list and the button refresh through the same collectors. The collectors read the lateinit
 * adapter, so setupList must have run before the first state is collected.
 */
package com.ixrivel.feature.im.privatespace.ui.contact

import im.privatespace.contact.AddFriendClickListener
import im.privatespace.contact.AddFriendCollector
import android.view.View
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.ixrivel.feature.im.privatespace.adapter.PrivateSpaceAddFriendAdapter
import com.ixrivel.feature_im.databinding.ActivityPrivateSpaceAddFriendBinding
import im.privatespace.contact.AddFriendUiState
import im.privatespace.contact.GroupNameEditViewModel
import im.privatespace.contact.PrivateSpaceAddFriendBaseActivity
import insets.applyPrivateSpaceRootInsets
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * 独立页：加好友（RecyclerView + ViewModel）。
 */
@Route(path = "/im/private_space_add_friend_activity")
internal class PrivateSpaceAddFriendActivity : PrivateSpaceAddFriendBaseActivity(ActivityPrivateSpaceAddFriendBinding::inflate) {

    /**
     * Activity-scoped view model obtained through the default factory; the list handlers, the
     * collectors and the companion click handlers all go through this one instance.
     */
    val viewModel by viewModels<GroupNameEditViewModel> { defaultViewModelProviderFactory }

    /**
     * Assigned in setupList; the scroll listener reads it to find the last visible row and the
     * item count.
     */
    lateinit var layoutManager: LinearLayoutManager

    /**
     * Assigned in setupList and given each new item list by the state collector in initObserver;
     * reading it before then throws because it is lateinit.
     */
    lateinit var adapter: PrivateSpaceAddFriendAdapter

    /**
     * Applies insets, then wires the search box and the list before attaching the confirm click
     * listener.
     */
    override fun initView() {
        applyPrivateSpaceRootInsets()
        setupSearchBar()
        setupList()
        binding.btnConfirm.setOnClickListener(AddFriendClickListener(this, 1))
    }

    override fun initData() = Unit

    /**
     * Starts three collectors in lifecycleScope: one pushes every state's items to the adapter,
     * one restyles the confirm button, and one hands one-off events to AddFriendCollector.
     */
    override fun initObserver() {
        registerBaseEvents(viewModel)
        lifecycleScope.launch {
            viewModel.state.collect { state ->
                adapter.setNewDataCompat(state.items)
            }
        }
        lifecycleScope.launch {
            // Only changes in canConfirm reach applyConfirmUi, so list updates that leave it
            // unchanged do not restyle the button; for example, selecting a second row keeps it
            // true and emits nothing.
            viewModel.state.map { it.canConfirm }.distinctUntilChanged().collect { can ->
                applyConfirmUi(can)
            }
        }
        lifecycleScope.launch { viewModel.events.collect(AddFriendCollector(this@PrivateSpaceAddFriendActivity, 1)) }
    }

    override fun initTitleBar() {
        binding.titleBar.ivBack.setOnClickListener(AddFriendClickListener(this, 2))
        binding.titleBar.tvTitle.setText(2131953025)
    }

    private fun setupSearchBar() {
        // The hint is shown only while the search box is empty and not focused
        fun refreshHint() {
            val hasText = !binding.etSearch.text.isNullOrBlank() || binding.etSearch.hasFocus()
            binding.layoutSearchHint.isVisible = !hasText
        }

        // Gaining or losing focus re-evaluates the hint, since focus alone can hide it.
        binding.etSearch.setOnFocusChangeListener { _, _ -> refreshHint() }
        binding.etSearch.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Each keystroke pushes the keyword to the view model; null text becomes an
                    // empty string.
                    viewModel.onSearchKeywordChanged(s?.toString().orEmpty())
                    refreshHint()
                }

                override fun afterTextChanged(s: Editable?) = Unit
            },
        )
        // Only the IME search action is consumed, and it searches with the keyword already stored
        // in the view model rather than rereading the field; returning false leaves other actions
        // to default handling.
        binding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val vm = viewModel
                val keyword = vm.searchKeyword.value
                // Launched in viewModelScope, so the search is tied to the view model's lifetime
                // rather than this activity's.
                vm.viewModelScope.launch { vm.searchCandidates(keyword) }
                true
            } else {
                false
            }
        }
        binding.layoutSearch.setOnClickListener(AddFriendClickListener(this, 0))
        // Sets the hint once at start, before any focus or text event has fired.
        refreshHint()
    }

    private fun setupList() {
        layoutManager = LinearLayoutManager(this)
        binding.rvCandidates.layoutManager = layoutManager
        adapter = PrivateSpaceAddFriendAdapter()
        binding.rvCandidates.adapter = adapter

        // Tapping a row toggles its selection; rows that are missing or not selectable are
        // ignored, and ids of zero or below never change the state.
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position) ?: return@setOnItemClickListener
            if (item.selectable.not()) return@setOnItemClickListener
            val vm = viewModel
            val userId = item.userId
            if (userId > 0L) {
                // The user is looked up again in the current state rather than trusting the tapped
                // adapter item, so a row that was replaced or made unselectable since binding is
                // left alone. Example: with selectedIds {7}, tapping user 7 removes it, marks that
                // row unselected and leaves an empty set, so the rebuilt state gets false for its
                // non-empty flag.
                vm.state.update { state ->
                    val target = state.items.firstOrNull { it.userId == userId }
                    if (target != null && target.selectable) {
                        val selected = state.selectedIds.toMutableSet()
                        if (selected.contains(userId)) {
                            selected.remove(userId)
                        } else {
                            selected.add(userId)
                        }
                        val items = state.items.map {
                            if (it.userId == userId) it.copy(selected = selected.contains(userId)) else it
                        }
                        // Keyword, hasMore and isLoadingMore carry over unchanged; only items, the
                        // selected ids and the non-empty flag are recomputed.
                        AddFriendUiState(state.keyword, items, selected, selected.isNotEmpty(), state.hasMore, state.isLoadingMore)
                    } else {
                        state
                    }
                }
            }
        }

        binding.rvCandidates.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                    // Upward and zero-distance scrolls return early, so only moving toward the end
                    // can trigger paging.
                    if (dy <= 0) return
                    val last = layoutManager.findLastVisibleItemPosition()
                    val total = layoutManager.itemCount
                    // Example: 20 rows with position 17 last visible gives 3, which requests more
                    // silently; position 16 gives 4 and does nothing.
                    if (total - last <= LOAD_MORE_THRESHOLD) {
                        viewModel.loadMore(silent = true)
                    }
                }
            },
        )
    }

    /**
     * Enables or disables the button and swaps its background and text color between the two
     * drawable and color pairs according to canConfirm.
     */
    fun applyConfirmUi(canConfirm: Boolean) {
        binding.btnConfirm.isEnabled = canConfirm
        binding.btnConfirm.setBackgroundResource(
            if (canConfirm) R.drawable.im_shape_rectangle_solid_fe326f_radius_8dp
            else R.drawable.im_shape_rectangle_solid_e5e5e5_radius_8dp,
        )
        binding.btnConfirm.setTextColor(
            ContextCompat.getColor(
                this,
                if (canConfirm) R.color.im_fffafafa
                else R.color.im_b0b0b0,
            ),
        )
    }

    companion object {
        /**
         * Moves focus into the search box, which hides the hint through the focus listener set in
         * setupSearchBar.
         */
        @JvmStatic fun onSearchHintClick(activity: PrivateSpaceAddFriendActivity, view: View) {
            with(activity) {
                binding.etSearch.requestFocus()
            }
        }
        /**
         * Reads the current state value instead of a collected copy, and runs addFriends in
         * viewModelScope only when canConfirm is true and the selected id list is non-empty.
         */
        @JvmStatic fun onConfirmClick(activity: PrivateSpaceAddFriendActivity, view: View) {
            with(activity) {
                if (viewModel.state.value.canConfirm) {
                    val vm = viewModel
                    val selectedIds = vm.state.value.selectedIds.toList()
                    if (selectedIds.isNotEmpty()) {
                        vm.viewModelScope.launch { vm.addFriends(selectedIds) }
                    }
                }
            }
        }
        /**
         * Closes the screen.
         */
        @JvmStatic fun onBackClick(activity: PrivateSpaceAddFriendActivity, view: View) = activity.finish()
        /**
         * A downward scroll asks for more rows once the number of rows past the last visible one
         * is at or below this value.
         */
        private const val LOAD_MORE_THRESHOLD: Int = 3
    }
}
