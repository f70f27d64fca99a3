/*
 * Displays one private-space album as a grid of photos and videos. From that grid the user can
 * preview items, import media from the gallery or camera, and enter a selection mode to select and
 * delete items, or rename or delete the album. initView seeds the view model's state with the
 * album's id, name and default flag, taken from the album store or else from intent extras, then
 * starts the photo load. initObserver collects uiState, and every emission passes through
 * renderState, which redraws the grid, toolbar and footer for normal or selection mode. The caller
 * gets RESULT_OK when a preview returned OK or when the album was renamed.
 */
package com.ixrivel.feature.im.privatespace.ui.album

import app.privatespace.album.DetailClickListener
import android.content.Intent
import android.view.View
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.z6_2
import com.ixrivel.feature.im.R
import com.ixrivel.feature.im.privatespace.model.PrivateSpaceAlbumItem
import com.ixrivel.feature.im.privatespace.model.PrivateSpaceMediaType
import com.ixrivel.feature.im.privatespace.model.PrivateSpacePhotoItem
import app.privatespace.album.AlbumDeleteSheet
import app.privatespace.album.AlbumDetailUiState
import app.privatespace.album.AlbumDetailViewModel
import app.privatespace.album.PrivateSpaceAlbumDetailBaseActivity
import app.location2.MediaPicker
import app.location2.OpenGalleryAllAction
import app.location2.MediaPermissionHelper
import app.location2.TrackingPage as PermissionScene
import app.location2.ToastHelper
import app.ui.binding2.ActivityPrivateSpaceAlbumDetailBinding
import app.im.migration.DialogFactory
import insets.applyPrivateSpaceToolbarAndBottomInsets
import app.chat.privatespace.GridSpacingDecoration
import app.chat.privatespace.PrivateSpaceAdapter
import app.textinput.TextInputSheetConfig
import app.privatespace.album.AlbumDetailActionHandler
import app.privatespace.album.AlbumDetailActionHandler2
import app.privatespace.album.copy
import common.setOnBackClick as setToolbarBackClick
import common.setRightAction as setToolbarEndIcon
import common.setToolbarTitle
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@Route(path = "/im/private_space_album_detail_activity")
class PrivateSpaceAlbumDetailActivity :
    PrivateSpaceAlbumDetailBaseActivity<ActivityPrivateSpaceAlbumDetailBinding>(ActivityPrivateSpaceAlbumDetailBinding::inflate) {

    /**
     * Assigned in setupPhotoGrid and read by renderState, so the grid must be set up before the
     * first state is rendered.
     */
    private lateinit var adapter: PrivateSpaceAdapter
    val viewModel: AlbumDetailViewModel by viewModels()

    /** 预览页返回 */
    private val previewLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            // An OK result from the preview reloads the photos and passes RESULT_OK on to this
            // screen's caller.
            viewModel.loadPhotos()
            setResult(RESULT_OK)
        }
    }

    override fun initView() {
        applyPrivateSpaceToolbarAndBottomInsets(binding.layoutToolbar, binding.layoutFooter.root)

        // Extras that are missing become empty strings and false, and then serve only as
        // fallbacks.
        val albumId = intent.getStringExtra("albumId")?.toString().orEmpty()
        val fallbackAlbumName = intent.getStringExtra("albumName")?.toString().orEmpty()
        val fallbackAlbumIsDefault = intent.getBooleanExtra("albumIsDefault", false)
        // May be null when the store has no album for this id, in which case the intent values are
        // used for name and default flag.
        val album: PrivateSpaceAlbumItem? = viewModel.albumStore.findAlbum(albumId)
        viewModel.mutableState.update { current ->
            current.copy(
                albumId = albumId,
                // A blank stored name falls back to the name passed in the intent
                albumName = album?.name?.takeUnless { it.isBlank() } ?: fallbackAlbumName,
                isDefault = album?.isDefault ?: fallbackAlbumIsDefault,
            )
        }
        viewModel.loadPhotos()

        setupPhotoGrid()
        setupFooter()
        setupMoreMenu()

        // System back and the toolbar back arrow both go through onToolbarBack, so they behave the
        // same.
        onBackPressedDispatcher.addCallback(this) {
            onToolbarBack()
        }
    }

    override fun initTitleBar() {
        binding.layoutToolbar.setToolbarBackClick {
            onToolbarBack()
        }
    }

    override fun initData() {}

    override fun initObserver() {
        registerBaseEvents(viewModel)
        lifecycleScope.launch {
            viewModel.uiState.collect { renderState(it) }
        }
    }

    /**
     * While in selection mode, back only leaves selection mode by clearing it. Otherwise it closes
     * the screen through finishWithResult.
     */
    fun onToolbarBack() {
        if (viewModel.uiState.value.selectionMode) {
            viewModel.clearSelection()
        } else {
            finishWithResult()
        }
    }

    private fun setupPhotoGrid() {
        val spacing = resources.getDimensionPixelSize(R.dimen.width_2)

        adapter = PrivateSpaceAdapter().apply {
            // A tap selects or deselects the item in selection mode and opens the preview
            // otherwise. The check box always toggles selection.
            onItemClick = { mediaItem ->
                if (viewModel.uiState.value.selectionMode) {
                    viewModel.toggleSelection(mediaItem)
                } else {
                    openMediaPreview(mediaItem)
                }
            }
            onCheckClick = { mediaItem ->
                viewModel.toggleSelection(mediaItem)
            }
        }
        val photoAdapter = adapter
        binding.rvPhotos.apply {
            // The adapter decides per position how many columns an item takes, so a position can
            // span more than one of the spanCount columns.
            layoutManager = GridLayoutManager(context, photoAdapter.spanCount).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int = photoAdapter.getSpanSize(position)
                }
            }
            addItemDecoration(GridSpacingDecoration(spacing))
            adapter = photoAdapter
            // renderState rebinds the whole list on every state, so no change animations are run.
            itemAnimator = null
        }
    }

    private fun setupFooter() {
        binding.layoutFooter.btnPickFromAlbum.setOnClickListener(DetailClickListener(this, 0))
        binding.layoutFooter.btnCamera.setOnClickListener(DetailClickListener(this, 1))
        binding.layoutFooter.btnDeleteSelected.setOnClickListener(DetailClickListener(this, 2))
    }

    private fun setupMoreMenu() {
        binding.layoutToolbar.setToolbarEndIcon(
            R.drawable.ic_photo_more,
            R.string.private_space_more_menu_description,
        ) {
            AlbumDetailActionHandler2(this, 2)(binding.layoutToolbar.ivEndIcon)
        }
    }

    /**
     * Replaces the adapter's items and selection with the state's values on each emission. The
     * title set here is replaced by the selection count when selection mode is on.
     */
    fun renderState(state: AlbumDetailUiState) {
        binding.layoutToolbar.setToolbarTitle(state.albumName)
        // The empty layout and the photo list are always shown one at a time, never both together.
        binding.layoutEmpty.root.visibility = if (state.showEmpty) View.VISIBLE else View.GONE
        binding.rvPhotos.visibility = if (state.showEmpty) View.GONE else View.VISIBLE
        adapter.items.clear()
        adapter.items.addAll(state.groupedItems)
        adapter.selectionMode = state.selectionMode
        adapter.selectedIds = state.selectedIds
        adapter.notifyDataSetChanged()
        renderToolbarMode(state)
        renderFooterMode(state)
    }

    private fun renderToolbarMode(state: AlbumDetailUiState) {
        val toolbar = binding.layoutToolbar
        val isSelectionMode = state.selectionMode
        val endIcon = toolbar.ivEndIcon
        val endAction = toolbar.tvEndAction

        if (isSelectionMode) {
            endIcon.visibility = View.GONE
            endAction.visibility = View.VISIBLE
            toolbar.setToolbarTitle(getString(R.string.private_space_selection_title, state.selectedIds.size))
            // A list with no photos never counts as fully selected. With 5 photos and 5 selected
            // ids the label reads deselect all. With 5 photos and 3 selected it reads select all.
            val fullySelected = state.photos.isNotEmpty() && state.selectedIds.size == state.photos.size
            endAction.text = getString(
                if (fullySelected) {
                    R.string.private_space_deselect_all
                } else {
                    R.string.private_space_select_all
                }
            )
            endAction.setTextColor(getColor(android.R.color.white))
            endAction.alpha = 1f
            endAction.isEnabled = true
            // In selection mode the end action replaces the more icon, and its enabled state and
            // color are reset on each render.
            endAction.setOnClickListener(DetailClickListener(this, 3))
        } else {
            endIcon.visibility = View.VISIBLE
            endAction.visibility = View.GONE
            toolbar.setToolbarTitle(state.albumName)
        }
    }

    private fun renderFooterMode(state: AlbumDetailUiState) {
        val footer = binding.layoutFooter
        val isSelectionMode = state.selectionMode
        // The normal footer with import buttons and the delete button swap places with each other
        // depending on mode.
        footer.layoutNormalFooter.visibility = if (isSelectionMode) View.GONE else View.VISIBLE
        footer.btnDeleteSelected.visibility = if (isSelectionMode) View.VISIBLE else View.GONE

        if (isSelectionMode) {
            footer.btnDeleteSelected.text = getString(R.string.private_space_delete_count, state.selectedIds.size)
            // With nothing selected the delete button is dimmed but still clickable.
            // deleteSelectedPhotos then shows a toast instead of deleting.
            footer.btnDeleteSelected.alpha = if (state.selectedIds.isNotEmpty()) 1f else 0.45f
        }
    }

    private fun openUnifiedCamera() {
        // The captured item is handed to importMedia as one-element lists, with its video flag
        // matching its uri by position.
        MediaPicker.launchCameraCaptureActivity(this) { isVideo, uri ->
            viewModel.importMedia(listOfNotNull(uri), listOf(isVideo))
        }
    }

    private fun pickFromAlbum() {
        // Requests media permission when needed, then opens the gallery. The picked uris and their
        // video flags are passed together to importMedia.
        MediaPermissionHelper.requestPermissionIfNeeded(
            this,
            PermissionScene.ALBUM_PICK_IMAGE,
            OpenGalleryAllAction(this, { uris, videoFlags -> viewModel.importMedia(uris, videoFlags) }, null, null, true, true),
            null
        )
    }

    fun openMediaPreview(mediaItem: PrivateSpacePhotoItem) {
        val currentAlbumId = viewModel.uiState.value.albumId
        // The media type alone picks the preview screen, and each type has its own branch.
        val targetClass = when (mediaItem.mediaType) {
            PrivateSpaceMediaType.VIDEO -> PrivateSpaceAlbumVideoPreviewActivity::class.java
            PrivateSpaceMediaType.IMAGE -> PrivateSpaceAlbumImagePreviewActivity::class.java
        }
        // The preview gets the album id and the item's id and reports back through
        // previewLauncher.
        previewLauncher.launch(Intent(this@PrivateSpaceAlbumDetailActivity, targetClass).apply {
            putExtra("albumId", currentAlbumId)
            putExtra("albumMediaId", mediaItem.id)
        })
    }

    private fun deleteSelectedPhotos() {
        val state = viewModel.uiState.value
        // An empty selection shows a toast and returns before any dialog is shown.
        if (state.selectedIds.isEmpty()) {
            ToastHelper.show(
                this,
                getString(R.string.private_space_select_at_least_one)
            )
            return
        }
        val selectedMedia = state.photos.filter { it.id in state.selectedIds }
        // Only true when every selected item is a video. For example, two videos give true, while
        // one video and one image give false. An empty match gives false.
        val isVideoOnly = selectedMedia.isNotEmpty() && selectedMedia.all { it.mediaType == PrivateSpaceMediaType.VIDEO }
        // The confirm dialog gets the video-only flag, and the view model deletes only after
        // confirmation.
        DialogFactory.showAlbumDeleteConfirm(isVideoOnly, this) {
            viewModel.deleteSelectedPhotos()
        }
    }

    fun showDeleteAlbumSheet() {
        val state = viewModel.uiState.value
        val currentAlbumName = state.albumName
        val itemCount = state.photos.size
        // The tag check keeps repeated taps from stacking a second delete sheet.
        if (supportFragmentManager.findFragmentByTag("PrivateSpaceDeleteAlbumBottomSheetDialog") == null) {
            val sheet = AlbumDeleteSheet()
            // The sheet receives the album name and the current item count as arguments.
            sheet.arguments = bundleOf(
                "album_name" to currentAlbumName,
                "item_count" to itemCount,
            )
            sheet.onDeleteAlbum = AlbumDetailActionHandler(this, 5)
            sheet.show(supportFragmentManager, "PrivateSpaceDeleteAlbumBottomSheetDialog")
        }
    }

    fun showRenameSheet() {
        val state = viewModel.uiState.value
        val title = getString(R.string.private_space_rename_album_dialog_title)
        val hint = getString(R.string.private_space_album_name_input_hint)
        // The rename input starts with the album name currently in state.
        val initialName = state.albumName
        z6_2.o(
            this@PrivateSpaceAlbumDetailActivity,
            TextInputSheetConfig(title, hint, false, 24, initialName),
            { input ->
                viewModel.renameAlbum(input)
            }
        )
    }

    /**
     * The rename flag is read and reset before finishing, so RESULT_OK is set only when a rename
     * happened during this visit.
     */
    fun finishWithResult() {
        val changed = viewModel.albumRenamed
        viewModel.albumRenamed = false
        if (changed) {
            setResult(RESULT_OK)
        }
        finish()
    }

    /**
     * Static entry points that take the activity and the clicked view and forward to the
     * activity's handlers. The view argument is not used.
     */
    companion object {
        @JvmStatic fun onAlbumClick(activity: PrivateSpaceAlbumDetailActivity, view: View) = activity.pickFromAlbum()
        @JvmStatic fun onCameraClick(activity: PrivateSpaceAlbumDetailActivity, view: View) = activity.openUnifiedCamera()
        @JvmStatic fun onDeleteClick(activity: PrivateSpaceAlbumDetailActivity, view: View) = activity.deleteSelectedPhotos()
        /**
         * Does nothing outside selection mode. It uses the same full-selection test as
         * renderToolbarMode, so the button's label and its action agree. For example, with 3
         * photos all selected it clears the selection, and with 1 of 3 selected it selects all 3.
         */
        @JvmStatic fun onSelectAllClick(activity: PrivateSpaceAlbumDetailActivity, view: View) {
            val mutableState = activity.viewModel.mutableState
            if (mutableState.value.selectionMode) {
                mutableState.update { current ->
                    val allIds = current.photos.map { it.id }.toSet()
                    val allSelected = current.photos.isNotEmpty() && current.selectedIds.size == current.photos.size
                    current.copy(selectedIds = if (allSelected) emptySet() else allIds)
                }
            }
        }
    }
}
