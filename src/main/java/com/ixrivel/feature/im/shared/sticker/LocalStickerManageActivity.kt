/*
 * Shows the locally saved stickers in a four-column grid, with drag reordering and multi-select
 * deletion. The companion provides static handlers for back, edit toggle and delete clicks. These
 * handlers read and change the shared state editing, selectedOrderedIds and workingList. Entering
 * edit mode clears the selection, and each toggleSelect adds or removes one id. refreshUi then
 * pushes the list, selection and mode to the adapter and updates the delete button. Leaving edit
 * mode replaces workingList with the store's current list and clears the selection.
 */
package com.ixrivel.feature.im.shared.sticker

import app.im.sticker.StickerManageClickListener
import android.graphics.Color
import android.view.View
import androidx.activity.addCallback
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import com.alibaba.android.arouter.facade.annotation.Route
import app.location2.ConfirmDialog
import app.location2.MediaPermissionHelper
import app.ui.binding2.LocalStickerManageBinding
import kotlinx.coroutines.launch
import app.im.sticker.InjectableActivity
import app.im.sticker.clearSelectedStickers
import app.im.sticker.Sticker
import app.im.sticker.StickerAdapter2
import app.im.sticker.StickerDragCallback
import app.im.sticker.StickerManageCallback
import app.im.sticker.refreshStickers
import app.im.sticker.StickerStore

/**
 * 本地表情管理 Activity：4 列网格展示已保存的本地表情，
 * 顶部"编辑"进入多选删除模式，支持拖动排序。
 */
@Route(path = "/im/local_sticker_manage_activity")
class LocalStickerManageActivity : InjectableActivity() {

    /**
     * Assigned in initView. Calling refreshUi before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: StickerAdapter2
    @JvmField var workingList: MutableList<Sticker> = mutableListOf()
    @JvmField var editing = false
    /**
     * Ids are kept in tap order. A list lets a second tap find and remove the id by index, and its
     * size drives the delete button label.
     */
    @JvmField val selectedOrderedIds = mutableListOf<String>()

    override fun initView() {
        binding.btnBack.setOnClickListener(StickerManageClickListener(this, 0))
        binding.btnEdit.setOnClickListener(StickerManageClickListener(this, 1))
        binding.btnDelete.setOnClickListener(StickerManageClickListener(this, 2))

        adapter = StickerAdapter2(StickerManageCallback(this, 2))
        binding.rvStickers.layoutManager = GridLayoutManager(this, SPAN_COUNT)
        binding.rvStickers.adapter = adapter
        attachDragHelper()
        applyNavigationBarInset()
    }

    override fun initData() {
        StickerStore.INSTANCE.ensureLoaded(this)
    }

    override fun initObserver() {
        // Runs in lifecycleScope, so the refresh is cancelled if the activity is destroyed first.
        lifecycleScope.launch { refreshStickers() }
        // Registered with this activity as lifecycle owner, so the back callback is removed when
        // the activity is destroyed.
        onBackPressedDispatcher.addCallback(this) { StickerManageCallback(this@LocalStickerManageActivity, 1)(this) }
    }

    private fun attachDragHelper() {
        val callback = StickerDragCallback(this)
        val touchHelper = ItemTouchHelper(callback)
        touchHelper.attachToRecyclerView(binding.rvStickers)
    }

    /**
     * 让底部导航条不遮挡 RecyclerView 底部和编辑工具条：
     * RV 底部 padding 与工具条底部 margin 都追加导航栏高度。
     */
    private fun applyNavigationBarInset() {
        // Base values are captured once, so each inset dispatch adds the navigation bar height to
        // the original value, not to an already padded one. For example, padding 16 with inset 48
        // gives 64 on every pass, not 112 on the second.
        val initialRvPadBottom = binding.rvStickers.paddingBottom
        val toolbarLp = binding.llEditBar.layoutParams as? android.view.ViewGroup.MarginLayoutParams
        // If the edit bar has no margin layout params, the method returns before installing the
        // inset listener.
        val initialToolbarBottomMargin = toolbarLp?.bottomMargin ?: return
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val navInset = MediaPermissionHelper.getNavigationBarInset(binding.root, insets, 4)
            val rvTarget = initialRvPadBottom + navInset
            // Writes only when the target differs, so repeated dispatches with the same inset
            // trigger no extra layout.
            if (binding.rvStickers.paddingBottom != rvTarget) {
                val rp = binding.rvStickers
                rp.setPadding(rp.paddingLeft, rp.paddingTop, rp.paddingRight, rvTarget)
            }
            val toolbarTarget = initialToolbarBottomMargin + navInset
            // Layout params are read again inside the listener because they may have been replaced
            // since setup.
            val lp = binding.llEditBar.layoutParams as? android.view.ViewGroup.MarginLayoutParams ?: return@setOnApplyWindowInsetsListener insets
            if (lp.bottomMargin != toolbarTarget) {
                lp.bottomMargin = toolbarTarget
                binding.llEditBar.layoutParams = lp
            }
            // Returns the insets unconsumed, so child views still receive them.
            insets
        }
        // Requests a dispatch so the insets apply even if the window already delivered them.
        ViewCompat.requestApplyInsets(binding.root)
    }

    // ======================== 编辑模式 ========================

    private fun enterEditMode() {
        editing = true
        selectedOrderedIds.clear()
        binding.btnEdit.setText(R.string.im_sticker_manage_cancel)
        binding.btnBack.visibility = View.INVISIBLE
        binding.llEditBar.visibility = View.VISIBLE
        binding.tvActionHint.setText(R.string.im_sticker_manage_hint_edit)
        refreshUi()
    }

    private fun confirmDeleteSelected() {
        // Does nothing with an empty selection. refreshUi also disables the delete button in that
        // case.
        if (selectedOrderedIds.isEmpty()) return
        val count = selectedOrderedIds.size
        val dialog = ConfirmDialog(this)
        dialog.bind(
            getString(R.string.im_sticker_delete_confirm_title),
            getString(R.string.im_sticker_delete_selected_confirm, count),
            getString(R.string.im_voice_action_cancel),
            getString(R.string.im_sticker_manage_delete),
            null,
            { performDeleteSelected() }
        )
        dialog.show()
    }

    fun performDeleteSelected() {
        // A snapshot, so later toggles do not change the ids the coroutine deletes.
        val ids = selectedOrderedIds.toList()
        if (ids.isEmpty()) return
        lifecycleScope.launch { clearSelectedStickers(ids) }
    }

    fun exitEditMode() {
        editing = false
        selectedOrderedIds.clear()
        binding.btnEdit.setText(R.string.im_sticker_manage_edit)
        binding.btnBack.visibility = View.VISIBLE
        binding.llEditBar.visibility = View.GONE
        binding.tvActionHint.setText(R.string.im_sticker_manage_hint_normal)
        // Unchecked cast of the store's value. Any order in workingList that was not saved to the
        // store is replaced.
        workingList = (StickerStore.stickers.value as List<Sticker>).toMutableList()
        refreshUi()
    }

    fun toggleSelect(id: String) {
        // For example, with selection [a, b], tapping a gives [b] and then tapping c gives [b, c].
        val idx = selectedOrderedIds.indexOf(id)
        if (idx >= 0) selectedOrderedIds.removeAt(idx) else selectedOrderedIds.add(id)
        refreshUi()
    }

    fun refreshUi() {
        binding.tvCount.text = getString(R.string.im_sticker_manage_count, workingList.size)
        adapter.submit(workingList, selectedOrderedIds.toList(), editing)
        val hasSelection = selectedOrderedIds.isNotEmpty()
        binding.btnDelete.isEnabled = hasSelection
        // Red while something is selected, grey otherwise, matching the isEnabled state.
        binding.btnDelete.setTextColor(if (hasSelection) Color.parseColor("#E64340") else Color.parseColor("#CCCCCC"))
        binding.btnDelete.text = if (hasSelection) getString(R.string.im_sticker_delete_selected, selectedOrderedIds.size) else getString(R.string.im_sticker_manage_delete)
    }

    companion object {
        private const val SPAN_COUNT = 4

        @JvmStatic
        fun onBackClick(activity: LocalStickerManageActivity, view: View) {
            // While editing, back only leaves edit mode, and a second press finishes the activity.
            if (activity.editing) activity.exitEditMode() else activity.finish()
        }

        @JvmStatic
        fun onManageToggleClick(activity: LocalStickerManageActivity, view: View) {
            if (activity.editing) activity.exitEditMode() else activity.enterEditMode()
        }

        @JvmStatic
        fun onDeleteSelectedClick(activity: LocalStickerManageActivity, view: View) = activity.confirmDeleteSelected()
    }
}
