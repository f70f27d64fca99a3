/*
 * Hosts a screen that lists groups, lets the user toggle groups into a selection and confirms by
 * calling applyLabels on the chosen ids. ImportGroupViewModel owns uiState; item taps rewrite it
 * directly, and a collector turns its selected count and canConfirm pair into the confirm button's
 * text, enabled state and colors. Scrolling near the list end asks the view model for more rows,
 * and one-off events from eventSharedFlow are handed to ImportGroupCallback.
 */
package com.ixrivel.feature.im.privatespace.ui.contact

import im.privatespace.contact.ImportGroupClickListener
import im.privatespace.contact.ImportGroupCallback
import im.privatespace.contact.launchFirstCollectorCoroutine
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.ixrivel.feature.im.privatespace.adapter.PrivateSpaceImportGroupAdapter
import im.privatespace.contact.ActivityBindingInflater
import im.privatespace.contact.ImportGroupUiState
import im.privatespace.contact.applyLabels
import insets.applyPrivateSpaceRootInsets
import im.privatespace.contact.ImportGroupViewModel
import im.privatespace.contact.PrivateSpaceImportGroupBaseActivity
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * 独立页：导入群聊（RecyclerView + ViewModel）。
 */
@Route(path = "/im/private_space_import_group_activity")
internal class PrivateSpaceImportGroupActivity : PrivateSpaceImportGroupBaseActivity(ActivityBindingInflater) {

    /**
     * Single activity-scoped instance shared by the list handlers, the collectors and the
     * companion click handlers.
     */
    val viewModel by viewModels<ImportGroupViewModel> { defaultViewModelProviderFactory }
    lateinit var layoutManager: LinearLayoutManager
    /**
     * Assigned in setupList, before any tap or scroll handler can run.
     */
    lateinit var adapter: PrivateSpaceImportGroupAdapter

    override fun initView() {
        applyPrivateSpaceRootInsets()
        setupList()
        // Both texts start with a count of 0 so they read correctly before the first state
        // emission.
        binding.tvSelectedCount.text = getString(R.string.ti_group_import_list_tip, 0)
        binding.btnConfirm.text = getString(R.string.ti_group_import_btn, 0)
        binding.btnConfirm.setOnClickListener(ImportGroupClickListener(this, 0))
    }

    override fun initData() = Unit

    override fun initObserver() {
        registerBaseEvents(viewModel)
        lifecycleScope.launch { launchFirstCollectorCoroutine(this@PrivateSpaceImportGroupActivity) }
        lifecycleScope.launch {
            // The count and canConfirm are paired so the button is redrawn when either changes;
            // for example, going from 2 to 3 selected groups updates the text even though
            // canConfirm stays true.
            viewModel.uiState
                .map { it.selectedCount to it.canConfirm }
                .distinctUntilChanged()
                .collect { (count, canConfirm) ->
                    applyConfirmUi(canConfirm, count)
                }
        }
        lifecycleScope.launch { viewModel.eventSharedFlow.collect(ImportGroupCallback(this@PrivateSpaceImportGroupActivity, 1)) }
    }

    override fun initTitleBar() {
        binding.media.imageView.setOnClickListener(ImportGroupClickListener(this, 1))
        binding.media.titleView.setText(2131953193)
    }

    private fun setupList() {
        layoutManager = LinearLayoutManager(this)
        binding.rvList.layoutManager = layoutManager
        adapter = PrivateSpaceImportGroupAdapter()
        binding.rvList.adapter = adapter

        // Tapping toggles a group's selection; missing or unselectable rows and group ids of zero
        // or below are ignored.
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position) ?: return@setOnItemClickListener
            if (item.selectable.not()) return@setOnItemClickListener
            val vm = viewModel
            val groupId = item.groupId
            if (groupId > 0L) {
                // The group is found again inside the update, so the toggle works on the current
                // state rather than on a possibly outdated adapter item. Example: with selectedIds
                // {4, 9}, tapping group 9 leaves {4}, a selected count of 1 and a non-empty flag
                // of true.
                vm.uiState.update { state ->
                    val target = state.items.firstOrNull { it.groupId == groupId }
                    if (target != null && target.selectable) {
                        val selected = state.selectedIds.toMutableSet()
                        if (selected.contains(groupId)) {
                            selected.remove(groupId)
                        } else {
                            selected.add(groupId)
                        }
                        val items = state.items.map {
                            if (it.groupId == groupId) it.copy(selected = selected.contains(groupId)) else it
                        }
                        // hasMore and isLoadingMore are kept; the selected count is taken from the
                        // set size after the toggle.
                        ImportGroupUiState(items, selected, selected.size, selected.isNotEmpty(), state.hasMore, state.isLoadingMore)
                    } else {
                        state
                    }
                }
            }
        }
        binding.rvList.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                    // Upward and zero-distance scrolls return early, so only moving toward the end
                    // can trigger paging.
                    if (dy <= 0) return
                    val last = layoutManager.findLastVisibleItemPosition()
                    val total = layoutManager.itemCount
                    // Example: 15 rows with position 12 last visible gives 3, which requests more,
                    // passing true as loadMore's only argument; position 11 gives 4 and does
                    // nothing.
                    if (total - last <= LOAD_MORE_THRESHOLD) {
                        viewModel.loadMore(true)
                    }
                }
            },
        )
    }

    /**
     * Sets the enabled state, the label formatted with the selected count, and the matching
     * background and text color.
     */
    fun applyConfirmUi(canConfirm: Boolean, selectedCount: Int) {
        binding.btnConfirm.isEnabled = canConfirm
        binding.btnConfirm.text = getString(R.string.ti_group_import_btn, selectedCount)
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
         * Acts only when the current uiState allows confirming and holds at least one id, then
         * runs applyLabels for that id list in viewModelScope.
         */
        @JvmStatic fun onConfirmClick(activity: PrivateSpaceImportGroupActivity, view: View) {
            with(activity) {
                if (viewModel.uiState.value.canConfirm) {
                    val vm = viewModel
                    val selectedIds = vm.uiState.value.selectedIds.toList()
                    if (selectedIds.isNotEmpty()) {
                        vm.viewModelScope.launch { vm.applyLabels(selectedIds) }
                    }
                }
            }
        }
        /**
         * Closes the screen.
         */
        @JvmStatic fun onBackClick(activity: PrivateSpaceImportGroupActivity, view: View) = activity.finish()
        /**
         * A downward scroll asks for more rows once the number of rows past the last visible one
         * is at or below this value.
         */
        private const val LOAD_MORE_THRESHOLD: Int = 3
    }
}
