/*
 * Shows the image items of one private-space album as a swipeable full-screen pager and lets the
 * user delete the current image or make it the album cover. initView reads the album and starting
 * media ids from the intent, loads the images through the injected photo store, then sets up the
 * pager, header and back handling. The images list holds the pager positions, so currentItem,
 * updateChrome and deleteCurrent all index into it, and it is replaced together with the adapter
 * after a delete. Successful store writes set mediaChanged, and finishWithResult turns that into
 * RESULT_OK for the caller.
 */
package com.ixrivel.feature.im.privatespace.ui.album

import app.privatespace.album.ImagePreviewClickListener
import adapter.ImagePreviewPagerAdapter
import app.privatespace.album.AlbumPreviewBindingInflater
import app.privatespace.album.ImagePageChangeCallback
import app.privatespace.album.ImagePreviewActionHandler
import app.privatespace.album.ImagePreviewEventHandler
import app.privatespace.album.PrivateSpaceAlbumImagePreviewBaseActivity
import app.privatespace.album.TimeFormats
import android.os.Build
import android.view.View
import backpress.register
import insets.installPrivateSpaceInsets
import com.alibaba.android.arouter.facade.annotation.Route
import com.ixrivel.feature.im.R
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceAlbumPhotoStore
import com.ixrivel.feature.im.privatespace.model.PrivateSpaceMediaType
import com.ixrivel.feature.im.privatespace.model.PrivateSpacePhotoItem
import app.common.AppHelper
import dagger.hilt.android.AndroidEntryPoint
import app.im.migration.DialogFactory
import java.util.Date
import javax.inject.Inject
import app.task.DecorViewWrapper as KeyboardController
import app.ui.LegacyWindowInsetsController
import app.ui.OreoWindowInsetsController
import app.ui.R30WindowInsetsController
import app.location2.ToastHelper
import app.insets.InsetsControllerCompat as InsetsController

@AndroidEntryPoint
@Route(path = "/im/private_space_album_image_preview_activity")
class PrivateSpaceAlbumImagePreviewActivity :
    PrivateSpaceAlbumImagePreviewBaseActivity(AlbumPreviewBindingInflater) {

    @Inject
    lateinit var photoStore: PrivateSpaceAlbumPhotoStore

    /**
     * Set in initView from the "albumId" extra, or empty when the extra is absent; every store
     * read and write below uses it.
     */
    private lateinit var albumId: String
    /**
     * Image-only subset of the album, kept in store order; an index into it is a pager position.
     */
    private var images: List<PrivateSpacePhotoItem> = emptyList()
    /**
     * Read by updateChrome so the indicator stays hidden while the header is hidden.
     */
    private var chromeVisible = true
    private var mediaChanged = false

    override fun initData() = Unit

    override fun privateSpaceNavigationBarColorRes(): Int = R.color.foundationMain1Color

    override fun initView() {
        installPrivateSpaceInsets(onInsetsApplied = ImagePreviewEventHandler(this, 0))
        // Pick the system bar controller for the running API level
        val keyboardController = KeyboardController(window.decorView)
        val sdkInt = Build.VERSION.SDK_INT
        val insetsController: InsetsController = if (sdkInt >= Build.VERSION_CODES.R) {
            R30WindowInsetsController(window.insetsController, keyboardController).also { it.window = window }
        } else if (sdkInt >= Build.VERSION_CODES.O) {
            OreoWindowInsetsController(window, keyboardController)
        } else {
            LegacyWindowInsetsController(window, keyboardController)
        }
        insetsController.hide(1)
        insetsController.showTransientBarsBySwipe()
        // Missing extras become empty strings, so an absent media id matches no item and the pager
        // opens at the first image.
        albumId = intent.getStringExtra("albumId").orEmpty()
        val initialMediaId = intent.getStringExtra("albumMediaId").orEmpty()
        // Videos are filtered out here, and in the same way again after each delete, so positions
        // stay consistent between the list and the adapter.
        images = photoStore.readPhotos(albumId).filter { it.mediaType == PrivateSpaceMediaType.IMAGE }
        // With nothing to show, the activity closes before any listener or pager is set up, and no
        // result is set.
        if (images.isEmpty()) {
            finish()
            return
        }

        // An id that is not found gives -1, takeIf turns it into null, and the elvis yields 0, the
        // first image.
        val initialIndex = images
            .indexOfFirst { it.id == initialMediaId }
            .takeIf { it >= 0 }
            ?: 0
        binding.headerBinding.backButton.setOnClickListener(ImagePreviewClickListener(this, 0))
        binding.headerBinding.moreButton.setOnClickListener(ImagePreviewClickListener(this, 1))
        setupViewPager(initialIndex)
        updateChrome(initialIndex)
        // System back goes through finishWithResult, so changes are reported in the same way as
        // onBackClicked reports them.
        onBackPressedDispatcher.register(this) {
            finishWithResult()
        }
    }

    override fun initObserver() = Unit

    /**
     * The fade is applied on every finish path, including the early exit in initView.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    private fun setupViewPager(initialIndex: Int) {
        binding.viewPager.adapter = ImagePreviewPagerAdapter(
            images,
            ImagePreviewActionHandler(this, 2),
        )
        // false jumps straight to the starting page without a smooth-scroll animation.
        binding.viewPager.setCurrentItem(initialIndex, false)
        binding.viewPager.registerOnPageChangeCallback(ImagePageChangeCallback(this))
    }

    /**
     * Fills the header date and position indicator; an out-of-range position leaves the header
     * unchanged. With 5 images and position 2, the formatter gets 3 and 5. A single image never
     * shows an indicator.
     */
    fun updateChrome(position: Int) {
        val item = images.getOrNull(position) ?: return
        binding.headerBinding.dateText.text = TimeFormats.dateFormat.format(Date(item.addedAtMillis))
        if (images.size > 1) {
            binding.headerBinding.tvIndicator.visibility = if (chromeVisible) View.VISIBLE else View.GONE
            binding.headerBinding.tvIndicator.text = getString(
                R.string.common_viewer_indicator_formatter,
                position + 1,
                images.size,
            )
        } else {
            binding.headerBinding.tvIndicator.visibility = View.GONE
        }
    }

    /**
     * The action keys and labels are matched by index, so both arrays must stay the same length
     * and in the same order.
     */
    private fun showMoreActions() {
        AppHelper.showAlbumPreviewSheet(
            this,
            arrayOf("delete_photo", "set_cover"),
            arrayOf(
                getString(R.string.im_private_space_delete_photo),
                getString(R.string.im_private_space_set_as_cover),
            ),
            ImagePreviewEventHandler(this, 2),
        )
    }

    private fun currentItem(): PrivateSpacePhotoItem? {
        return images.getOrNull(binding.viewPager.currentItem)
    }

    /**
     * Showing the header again re-runs updateChrome so the indicator text and visibility match the
     * current page; hiding it clears the indicator explicitly.
     */
    fun toggleChrome() {
        chromeVisible = !chromeVisible
        binding.headerBinding.root.visibility = if (chromeVisible) View.VISIBLE else View.GONE
        if (chromeVisible) {
            updateChrome(binding.viewPager.currentItem)
        } else {
            binding.headerBinding.tvIndicator.visibility = View.GONE
        }
    }

    fun setCurrentAsCover() {
        val item = currentItem() ?: return
        // Only a true result from the store marks a change and shows the toast; false leaves
        // everything as it was, without any message.
        val updated = photoStore.setAlbumCover(albumId, item.id)
        if (updated) {
            mediaChanged = true
            ToastHelper.showMessage(
                this,
                getString(R.string.im_private_space_set_cover_success),
            )
        }
    }

    fun confirmDeleteCurrent() {
        DialogFactory.showAlbumDeleteConfirm(false, this, ImagePreviewActionHandler(this, 0))
    }

    fun deleteCurrent() {
        val item = currentItem() ?: return
        // The list is re-read from the store rather than edited locally, so images reflects what
        // the store actually kept.
        photoStore.removePhotos(albumId, setOf(item.id))
        mediaChanged = true

        val refreshed = photoStore.readPhotos(albumId)
            .filter { it.mediaType == PrivateSpaceMediaType.IMAGE }
        images = refreshed

        // Removing the last image closes the screen, and mediaChanged is already true, so
        // RESULT_OK is sent.
        if (refreshed.isEmpty()) {
            finishWithResult()
            return
        }

        // The same index now shows the next image; it is clamped when the last one was deleted.
        // For example, deleting index 4 of 5 leaves lastIndex 3, and page 3 is shown.
        val currentIndex = binding.viewPager.currentItem.coerceAtMost(refreshed.lastIndex)
        binding.viewPager.adapter = ImagePreviewPagerAdapter(
            refreshed,
            ImagePreviewActionHandler(this, 1),
        )
        binding.viewPager.setCurrentItem(currentIndex, false)
        updateChrome(currentIndex)
    }

    /**
     * Without a change, no result is set here, so the caller gets the platform default.
     */
    fun finishWithResult() {
        if (mediaChanged) {
            setResult(RESULT_OK)
        }
        finish()
    }

    /**
     * These static entry points take the activity explicitly and forward to its methods, which
     * lets code outside the class reach the private showMoreActions.
     */
    companion object {
        @JvmStatic fun onBackClicked(activity: PrivateSpaceAlbumImagePreviewActivity, view: View) = activity.finishWithResult()
        @JvmStatic fun onMoreClicked(activity: PrivateSpaceAlbumImagePreviewActivity, view: View) = activity.showMoreActions()
    }
}
