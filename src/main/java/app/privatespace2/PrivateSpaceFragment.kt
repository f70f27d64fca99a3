/*
 * Shows the user's albums in a two-column grid. Tapping an album opens its detail route, and a
 * long press opens a rename sheet. A create-album entry appears in both the toolbar menu and the
 * list. The toolbar title comes from an activity-scoped view model, and the album list from a
 * fragment-scoped one. Both are collected only while the view is started, and albums are reloaded
 * on every resume.
 */
package app.privatespace2

import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import privatespace.PrivateSpaceViewModel as PrivateSpaceMainViewModel
import hashing.HashUtils
import app.textinput.TextInputSheetConfig
import app.util3.setupToolbarAction
import app.util3.showPrivateSpacePopMenu
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.z6_2
import privatespace.BaseHiltFragment
import com.ixrivel.feature.im.privatespace.adapter.PrivateSpaceAlbumAdapter
import com.ixrivel.feature.im.privatespace.model.PrivateSpaceAlbumItem
import com.ixrivel.feature_im.databinding.FragmentPrivateSpaceSpaceBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class PrivateSpaceFragment : BaseHiltFragment<FragmentPrivateSpaceSpaceBinding>(PrivateSpaceInflater()) {
    /**
     * Shared with the hosting activity and its other fragments, while the view model below belongs
     * to this fragment alone.
     */
    private val mainViewModel: PrivateSpaceMainViewModel by activityViewModels()
    private val viewModel: PrivateSpaceViewModel by viewModels()

    private lateinit var adapter: PrivateSpaceAlbumAdapter
    override fun isImmersionBarEnabled(): Boolean = false

    override fun initData() {
    }

    override fun initView() {
        binding.layoutToolbar.ivBack.setOnClickListener { requireActivity().finish() }
        binding.layoutToolbar.setupToolbarAction(R.drawable.icon_231, R.string.privatespace_fea_19) { anchor: View ->
            showPrivateSpacePopMenu(anchor) {
                showCreateAlbumDialog()
            }
        }
        binding.recyclerList.layoutManager = GridLayoutManager(context, 2)
        adapter = PrivateSpaceAlbumAdapter()
        binding.recyclerList.adapter = adapter

        adapter.onAlbumClick={ albumItem: PrivateSpaceAlbumItem ->
            if (!albumItem.isCreateAlbumPlaceholder) {
                HashUtils.build("/im/private_space_album_detail_activity")
                    .withString("albumId", albumItem.id)
                    .withString("albumName", albumItem.name)
                    .withBoolean("albumIsDefault", albumItem.isDefault)
                    .navigation()
            }
        }

        adapter.onAlbumLongClick = { albumItem: PrivateSpaceAlbumItem ->
            val nameSheet = TextInputSheetConfig(
                getString(R.string.privatespace_fea_45),
                getString(R.string.public_space_fea_91),
                albumItem.name, 0
            )
            z6_2.n(this, nameSheet) { name: String ->
                // A blank name is refused; the trimmed name is stored and the list reloaded.
                if (name.isBlank()) {
                    viewModel.showToast(R.string.private_space_album_rename_empty)
                } else if (!viewModel.albumStore.renameAlbum(albumItem.id, name.trim())) {
                    viewModel.showToast(R.string.private_space_album_rename_failed)
                } else {
                    // Reloads from the store rather than patching the list in place, so the grid
                    // shows the stored name.
                    viewModel.launchSilent(block = LoadAlbumsAction(viewModel, null))
                }
            }
        }

        // 设置创建相册回调
        adapter.onCreateAlbumClick = { showCreateAlbumDialog() }
    }

    private fun showCreateAlbumDialog() {
        // When the 20-album limit is reached, canCreateAlbum shows its own toast and the input
        // sheet never opens.
        if (viewModel.canCreateAlbum()) {
            // 显示相册名称输入框
            val ipSheet = TextInputSheetConfig(
                getString(R.string.privatespace_fea_38),
                getString(R.string.public_space_fea_91),
                "", 4
            )
            // Trimming, empty-name checks and duplicate checks all happen in handleCreateAlbum,
            // not here.
            z6_2.n(this, ipSheet) { name: String ->
                viewModel.handleCreateAlbum(name)
            }
        }
    }

    override fun initObserver() {
        registerBaseEvents(viewModel)
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view goes below STARTED and restarts from the latest
            // value, so no updates reach a hidden view.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                mainViewModel.titleState.collect { binding.layoutToolbar.tvTitle.text = it.title }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each emission replaces the whole adapter data, including any trailing
                // placeholder item.
                viewModel.albumsFlow.collect { adapter.setNewDataCompat(it.albums) }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // 每次进入页面时重新加载相册
        viewModel.launchSilent(block = LoadAlbumsAction(viewModel, null))
    }
}
