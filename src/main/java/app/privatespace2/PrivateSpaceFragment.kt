package app.privatespace2

import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import app.emojipicker.EmojiApplyColorMutator
import app.privatespace.PrivateSpaceMainViewModel
import hashing.HashUtils
import app.textinput.TextInputSheetConfig
import app.util3.setupToolbarAction
import app.util3.showPrivateSpacePopMenu
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.z6_2
import com.ixrivel.core.base.BaseFragment
import com.ixrivel.feature.im.privatespace.adapter.PrivateSpaceAlbumAdapter
import com.ixrivel.feature.im.privatespace.model.PrivateSpaceAlbumItem
import com.ixrivel.feature_im.databinding.FragmentPrivateSpaceSpaceBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import privatespace2.UiActionDispatcher
import privatespace2.ViewClickListener

@AndroidEntryPoint
class PrivateSpaceFragment : BaseFragment<FragmentPrivateSpaceSpaceBinding>(PrivateSpaceInflater()) {
    /**
     * Shared with the host activity, unlike the page's own view model below.
     */
    private val mainViewModel: PrivateSpaceMainViewModel by activityViewModels()
    private val viewModel: PrivateSpaceViewModel by viewModels()

    private lateinit var adapter: PrivateSpaceAlbumAdapter
    override fun isImmersionBarEnabled(): Boolean = false

    override fun initData() {
    }

    override fun initView() {
        binding.layoutToolbar.ivBack.setOnClickListener(ViewClickListener(2, this))
        binding.layoutToolbar.setupToolbarAction(R.drawable.icon_231, R.string.privatespace_fea_19) { anchor: View ->
            showPrivateSpacePopMenu(anchor) {
                showCreateAlbumDialog()
            }
        }
        // Two-column grid.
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
                title = getString(R.string.privatespace_fea_45),
                hint = getString(R.string.public_space_fea_91),
                currentName = albumItem.name
            )
            z6_2.n(this, nameSheet, EmojiApplyColorMutator(9, this, albumItem))
        }

        // 设置创建相册回调
        adapter.onCreateAlbumClick = UiActionDispatcher(2, this)
    }

    private fun showCreateAlbumDialog() {
        // canCreateAlbum shows the limit toast itself, so at the cap no sheet opens.
        if (viewModel.canCreateAlbum()) {
            // 显示相册名称输入框
            val ipSheet = TextInputSheetConfig(
                title = getString(R.string.privatespace_fea_38),
                hint = getString(R.string.public_space_fea_91)
            )
            z6_2.n(this, ipSheet) { name: String ->
                viewModel.handleCreateAlbum(name)
            }
        }
    }

    override fun initObserver() {
        registerBaseEvents(viewModel)
        viewLifecycleOwner.lifecycleScope.launch {
            // Collects only while STARTED; collection stops in the background and restarts on
            // return.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                mainViewModel.titleDisplayFlow.collect(AlbumUiUpdater(this@PrivateSpaceFragment, 0))
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.albumsFlow.collect(AlbumUiUpdater(this@PrivateSpaceFragment, 1))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // 每次进入页面时重新加载相册
        viewModel.launchSilent(block = LoadAlbumsAction(viewModel, null))
    }
}
