/*
 * Lets the user edit a grid of at most five cover images, starting from the URIs passed in the
 * "edit_cover_uris" intent extra. The adapter owns the current cover list. Picking appends to it,
 * removing rebuilds it, and every change replaces the whole list through setCovers. Saving passes
 * a snapshot of the list to the view model. finishWithCoverUrls sends URL strings back with
 * RESULT_OK under the same extra key and closes the page.
 */
package com.ixrivel.feature.user.ui.editcover

import android.content.Intent
import android.net.Uri
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.ixrivel.feature.user.R
import com.ixrivel.feature.user.model.UserEditProfileViewModel
import app.showcase.ActivityUserEditCoverBinding
import feed.discover.spirit.GridItemDecoration
import app.user.editcover.CoverListAdapter
import app.user.editcover.HiltUserActivityBase
import app.mine.MediaUrlResolver
import app.user.editcover.UserEditCoverBindingInflater
import app.user.editcover.collectEvents
import app.user.editcover.loadCoverImage
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.location2.MediaPicker
import app.location2.ToastHelper

@Route(path = "/user/edit_cover")
class UserEditCoverActivity :
    HiltUserActivityBase<ActivityUserEditCoverBinding>(UserEditCoverBindingInflater) {

    /**
     * Assigned in initView, and setupGrid, picking, removal and saving all read it. Touching it
     * before initView throws.
     */
    lateinit var adapter: CoverListAdapter

    @Inject
    lateinit var coverImageLoader: MediaUrlResolver

    val viewModel: UserEditProfileViewModel by viewModels()

    override fun initView() {
        // Each image load is launched in lifecycleScope, so unfinished loads are cancelled when
        // the activity is destroyed.
        adapter = CoverListAdapter(
            { pickCoverFromAlbum() },
            { index: Int -> removeCoverAt(index) },
            { imageView: ImageView, uri: Uri -> lifecycleScope.launch { loadCoverImage(imageView, uri) } },
        )
        setBackVisible(true)
        setupGrid()
        binding.btnSave.setOnClickListener { saveAndFinish() }

        restoreInitialCovers()
    }

    override fun initObserver() {
        registerBaseEvents(viewModel)

        lifecycleScope.launch {
            // Collection restarts each time the activity reaches STARTED and is cancelled when it
            // stops.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectEvents(this@UserEditCoverActivity)
            }
        }
    }

    /**
     * This page loads nothing here. Its initial data comes from the intent in
     * restoreInitialCovers.
     */
    override fun initData() = Unit

    private fun setupGrid() {
        binding.rvCoverList.layoutManager = GridLayoutManager(this, SPAN_COUNT)
        val spacingPx = resources.getDimensionPixelSize(R.dimen.item_spacing_normal)
        // Clearing old decorations first keeps the spacing from stacking if setupGrid runs more
        // than once.
        while (binding.rvCoverList.itemDecorationCount > 0) {
            binding.rvCoverList.removeItemDecorationAt(0)
        }
        binding.rvCoverList.addItemDecoration(
            GridItemDecoration(
                SPAN_COUNT,
                spacingPx,
                6
            )
        )
        binding.rvCoverList.adapter = adapter
    }

    /**
     * 从相册选择封面，最多 5 张，只能选剩余的数量。
     */
    fun pickCoverFromAlbum() {
        // The picker is capped at the free slots. For example, with 3 covers, remaining is 5 - 3 =
        // 2.
        val remaining = 5 - adapter.covers.toList().size
        if (remaining <= 0) {
            ToastHelper.show(this, getString(2131955336))
            return
        }
        MediaPicker.pickImages(this, remaining, { uris ->
            if (uris.isNotEmpty()) {
                // New picks go after the existing covers. An empty selection leaves the list
                // untouched.
                adapter.setCovers(adapter.covers.toList() + uris)
            }
        })
    }

    fun removeCoverAt(index: Int) {
        val covers = adapter.covers.toList().toMutableList()
        // An out-of-range index removes nothing, but the adapter is still reset with the same
        // list.
        if (index >= 0 && index < covers.size) {
            covers.removeAt(index)
        }
        adapter.setCovers(covers)
    }

    /**
     * 恢复初始封面：来自 Intent 的 edit_cover_uris，无法解析的地址跳过。
     */
    private fun restoreInitialCovers() {
        val extraUris = intent.getStringArrayListExtra("edit_cover_uris")
        // Strings that fail to parse are dropped. A missing extra gives an empty grid.
        val uris = extraUris?.mapNotNull { raw ->
            runCatching { Uri.parse(raw) }.getOrNull()
        }
        adapter.setCovers(uris ?: emptyList())
    }

    private fun saveAndFinish() {
        // This only hands a copy of the list to the view model. The page does not close here.
        viewModel.saveCoverBackground(adapter.covers.toList())
    }

    /**
     * 以 RESULT_OK 返回封面地址并关闭页面。
     */
    fun finishWithCoverUrls(urls: List<String>) {
        // Uses the same extra key that restoreInitialCovers reads, wrapped in an ArrayList as
        // putStringArrayListExtra requires.
        setResult(
            RESULT_OK,
            Intent().putStringArrayListExtra("edit_cover_uris", ArrayList(urls))
        )
        finish()
    }

    companion object {
        private const val SPAN_COUNT = 3
    }
}
