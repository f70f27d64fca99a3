/*
 * Shows a swipeable full-screen pager of chat images and offers editing, QR recognition and saving
 * for the page on screen. initView reads the intent extras, builds the pager adapter and starts
 * URL signing. Each page change resets the QR button and starts a debounced detection. The
 * detection, edit and save work runs as coroutines in lifecycleScope on job objects that are
 * handed this activity. An edit result comes back through imageEditLauncher, replaces the current
 * URL, and leads to a send-or-save sheet or a direct save.
 */
package com.ixrivel.feature.im.publicspace.chat

import app.base.CoreBottomActionSheetOption as ActionSheetItem
import android.net.Uri
import android.view.View
import android.widget.FrameLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.ixrivel.feature.im.R
import com.ixrivel.feature.im.publicspace.chat.edit.ChatImageEditActivity
import app.chat.ChatForwardPickIntents
import app.util3.ScanSession as ScanResultTarget
import common.showActionSheet
import app.chat.ui.ChatImagePreviewActivityBase
import app.chat.ui.QrRecognizeContinuation
import app.chat.ui.SaveAndEditImageJob
import app.chat.ui.SaveMediaJob
import app.chat.ui.saveImageCoroutine
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.chat.media.MediaFileUtils as MediaRefs
import app.chat.media.ChatMediaResolver as MediaSaveHelper
import app.oss.SignedUrlResolver as OssMediaResolver
import app.oss.OssAccessHelper as OssRefs
import app.chat.bubble.ImageListAdapter
import app.chat.ui.PreviewUrlSigningJob
import app.qrscan.QrScanHandler as QrScanCoordinator
import app.location2.ToastHelper as ToastUtil

@Route(path = "/im/image_preview")
class ChatImagePreviewActivity : ChatImagePreviewActivityBase() {

    companion object {
        private const val ACTION_SEND_FRIEND = "send_friend"
        private const val ACTION_RECOGNIZE_QR = "recognize_qr"
        private const val ACTION_SAVE_ALBUM = "save_album"
        private const val ACTION_EDIT = "edit"
        /**
         * A page must stay selected this long before QR detection starts, so fast swiping does not
         * decode every page it passes.
         */
        private const val QR_DETECT_IDLE_DELAY_MS = 280L//空闲多久才扫码
        private const val QR_PREVIEW_DECODE_MAX_DIMENSION = 1280
    }

    /**
     * The working list of image references, one per page. An edit replaces the entry for its page
     * with the edited image's URI.
     */
    var imageUrls: List<String> = emptyList()
    /**
     * The trimmed QR text found on the current page, or null. It decides whether the recognize
     * button and the recognize action-sheet entry are shown.
     */
    private var currentQrRaw: String? = null
    private var allowEdit = false
    private var qrDebounceJob: Job? = null
    private var qrDetectJob: Job? = null
    /**
     * Raised on every detection start and in onDestroy, so a number captured earlier no longer
     * equals the current one.
     */
    var qrDetectGeneration = 0
    /**
     * IO limited to one thread, so QR decodes on it run one at a time.
     */
    val qrDecodeDispatcher = Dispatchers.IO.limitedParallelism(1)
    /**
     * Maps an image reference to its detected QR text. A key mapped to null falls through to a
     * fresh detection, just like a missing key.
     */
    val qrCache = mutableMapOf<String, String?>()

    lateinit var ossMediaResolver: OssMediaResolver

    lateinit var mediaSaveHelper: MediaSaveHelper

    lateinit var qrScanCoordinator: QrScanCoordinator

    private lateinit var previewAdapter: ImageListAdapter

    /**
     * Registered as a field initializer, which Activity Result APIs require to happen before the
     * activity is started.
     */
    val imageEditLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode != RESULT_OK) return@registerForActivityResult
            // Results that are cancelled, or that have no parsable URI, are dropped without
            // feedback.
            val uri = ChatImageEditActivity.parseResultUri(result.data) ?: return@registerForActivityResult
            onImageEdited(uri)
        }

    override fun initView() {
        setupFullscreenUi()

        // URLs are trimmed here, so lookups and caching later use the trimmed form. A missing or
        // empty list ends the screen at once.
        imageUrls = intent.getStringArrayListExtra("image_urls")
            ?.map { it.trim() }
            ?: emptyList()
        if (imageUrls.isEmpty()) {
            finish()
            return
        }

        val rawInitialPosition = intent.getIntExtra("image_index", 0)
        // Clamps the requested index into range. For example, with 3 URLs an index of 7 becomes 2
        // and an index of -1 becomes 0.
        val initialPosition = rawInitialPosition.coerceIn(0, imageUrls.lastIndex)

        val thumbUrls = intent.getStringArrayListExtra("image_thumb_urls")
            ?.map { it ?: "" }
            ?: emptyList()
        // Thumbnails are used only when they line up one-to-one with the images. With 3 URLs and 2
        // thumbs, the adapter gets three empty strings.
        val unifiedThumbs = if (thumbUrls.size == imageUrls.size) {
            thumbUrls
        } else {
            List(imageUrls.size) { "" }
        }

        val showClose = intent.getBooleanExtra("image_show_close", false)
        allowEdit = intent.getBooleanExtra("image_allow_edit", false)
        setupCloseButton(showClose)

        previewAdapter = ImageListAdapter(
            ArrayList(imageUrls),
            unifiedThumbs,
            { finish() },
            { showImageActionSheet() }
        )
        binding.viewPager.adapter = previewAdapter
        binding.viewPager.setCurrentItem(initialPosition, false)
        // Signing starts at the initial page.
        lifecycleScope.launch { PreviewUrlSigningJob(this@ChatImagePreviewActivity, previewAdapter, initialPosition).run() }
        binding.layoutRecognizeQr.setOnClickListener { recognizeCurrentQrCode() }

        if (imageUrls.size > 1) {
            binding.tvIndicator.visibility = View.VISIBLE
            updateIndicator(initialPosition, imageUrls.size)
            // The page callback is registered only when there are several images. A single image
            // is never paged, so one detection at startup covers it.
            binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    updateIndicator(position, imageUrls.size)
                    // Hides the previous page's QR button straight away, before the debounced
                    // detection for the new page runs.
                    updateQrRecognizeUi(null)
                    scheduleQrDetectAfterIdle()
                }
            })
        } else {
            binding.tvIndicator.visibility = View.GONE
        }

        // Runs the first detection for the initial page, after the same idle delay.
        scheduleQrDetectAfterIdle()
    }

    override fun initData() {
    }

    override fun initObserver() {
    }

    override fun onDestroy() {
        qrDebounceJob?.cancel()
        qrDetectJob?.cancel()
        // Cancels both jobs and invalidates the generation, so work still in flight no longer
        // matches.
        qrDetectGeneration++
        super.onDestroy()
    }

    fun needsPreviewSigning(ref: String): Boolean {
        if (MediaRefs.isLocalPathOrUri(ref)) return false
        if (ref.startsWith("content://") || ref.startsWith("file://")) return false
        return OssRefs.isPrivateRef(ref)
    }

    /**
     * Cancelling the pending job means that only the last page settled on for 280 ms gets decoded.
     */
    private fun scheduleQrDetectAfterIdle() {
        qrDebounceJob?.cancel()
        qrDebounceJob = lifecycleScope.launch {
            delay(QR_DETECT_IDLE_DELAY_MS)
            detectQrForCurrentImage()
        }
    }

    /**
     * Reads the page at run time, not when scheduled, so it always uses the page now shown.
     */
    fun detectQrForCurrentImage() {
        qrDetectJob?.cancel()
        val generation = ++qrDetectGeneration
        val position = binding.viewPager.currentItem
        val imageRef = imageUrls.getOrNull(position).orEmpty()
        if (imageRef.isEmpty()) {
            updateQrRecognizeUi(null)
            return
        }
        // A cached non-null hit shows the button with no decode and does not start a job. The
        // generation has still been raised.
        qrCache[imageRef]?.let { cachedQr ->
            updateQrRecognizeUi(cachedQr)
            return
        }
        // Hides the button while the asynchronous detection for this page runs.
        updateQrRecognizeUi(null)
        qrDetectJob = lifecycleScope.launch { QrRecognizeContinuation(generation, this@ChatImagePreviewActivity, position, imageRef).invoke() }
    }

    suspend fun decodeImageRef(imageRef: String): String? =
        resolveImageRefForDecode(imageRef)?.let { qrScanCoordinator.decodeQr(this, it, QR_PREVIEW_DECODE_MAX_DIMENSION) }

    /**
     * Tries in order: a normalized local path, then an absolute http, https, content or file URI
     * as given, then a public OSS reference resolved directly. Anything else goes to the resolver,
     * and the trimmed reference is the fallback if that returns null.
     */
    suspend fun resolveImageRefForDecode(ref: String): String? {
        val trimmed = ref.trim()
        if (trimmed.isEmpty()) return null
        MediaRefs.normalizeLocalPath(trimmed)?.let { return it }
        if (trimmed.startsWith("http://", ignoreCase = true)
            || trimmed.startsWith("https://", ignoreCase = true)
            || trimmed.startsWith("content://", ignoreCase = true)
            || trimmed.startsWith("file://", ignoreCase = true)
        ) {
            return trimmed
        }
        if (OssRefs.isPublicRef(trimmed)) return OssRefs.resolveRef(trimmed)
        return ossMediaResolver.resolveUrl(trimmed) ?: trimmed
    }

    /**
     * Stores a weak reference to this activity before handing off, so the scan target does not
     * keep a finished activity alive.
     */
    fun recognizeCurrentQrCode() {
        val qrRaw = currentQrRaw?.trim().orEmpty()
        if (qrRaw.isEmpty()) return
        ScanResultTarget.launcherRef = WeakReference(this)
        qrScanCoordinator.handleScanResult(this, qrRaw)
    }

    fun updateQrRecognizeUi(raw: String?) {
        // Blank text is treated as no QR code, so whitespace alone never shows the button.
        currentQrRaw = raw?.trim()?.takeIf { it.isNotEmpty() }
        binding.layoutRecognizeQr.visibility =
            if (currentQrRaw != null) View.VISIBLE else View.GONE
    }

    /**
     * Edit appears only when editing is allowed and the image is not a GIF. Recognize appears only
     * when a QR code was found. Save always appears.
     */
    fun showImageActionSheet() {
        val actions = buildList {
            if (allowEdit && !isCurrentImageGif) {
                add(ActionSheetItem(ACTION_EDIT, getString(R.string.edit_image), 0))
            }
            if (currentQrRaw != null) {
                add(ActionSheetItem(ACTION_RECOGNIZE_QR, getString(R.string.recognize_and_scan), 0))
            }
            add(ActionSheetItem(ACTION_SAVE_ALBUM, getString(R.string.save_to_album), 0))
        }
        showActionSheet(actions, getString(R.string.cancel)) { key ->
            when (key) {
                ACTION_EDIT -> editCurrentImage()
                ACTION_RECOGNIZE_QR -> recognizeCurrentQrCode()
                ACTION_SAVE_ALBUM -> saveCurrentImageToAlbum()
            }
        }
    }

    /**
     * GIFs are rejected with a toast. This is checked again here because the method can be reached
     * other than through the sheet.
     */
    fun editCurrentImage() {
        val imageRef = imageUrls.getOrNull(binding.viewPager.currentItem).orEmpty()
        if (imageRef.isEmpty()) return
        if (MediaRefs.isGifImage(MediaRefs.instance, imageRef)) {
            ToastUtil.show(this, getString(R.string.gif_cannot_edit))
            return
        }
        // The loading indicator is shown before the job is launched. Hiding it is left to the job.
        showLoading()
        lifecycleScope.launch { SaveAndEditImageJob(this@ChatImagePreviewActivity, imageRef).run() }
    }

    /**
     * Computed on each access from the page on screen, so it follows swipes.
     */
    private val isCurrentImageGif: Boolean
        get() {
            val ref = imageUrls.getOrNull(binding.viewPager.currentItem).orEmpty()
            return MediaRefs.isGifImage(MediaRefs.instance, ref)
        }

    /**
     * The edited image replaces the current page's entry in a new list, so QR detection and later
     * saves use the edited file.
     */
    private fun onImageEdited(editedUri: Uri) {
        val position = binding.viewPager.currentItem
        val uriString = editedUri.toString()
        imageUrls = imageUrls.toMutableList().also { it[position] = uriString }
        previewAdapter.updateCaption(position, uriString)
        // With editing allowed, the user chooses between send and save. Otherwise the edited image
        // is saved with no prompt.
        if (allowEdit) {
            showEditedImageActionSheet(editedUri)
        } else {
            saveEditedImageToAlbum(editedUri)
        }
    }

    private fun showEditedImageActionSheet(editedUri: Uri) {
        val actions = listOf(
            ActionSheetItem(ACTION_SEND_FRIEND, getString(R.string.send_to_friend), 0),
            ActionSheetItem(ACTION_SAVE_ALBUM, getString(R.string.save_to_album), 0)
        )
        showActionSheet(actions, getString(R.string.cancel)) { key ->
            when (key) {
                ACTION_SEND_FRIEND -> sendEditedImageToFriend(editedUri)
                ACTION_SAVE_ALBUM -> saveEditedImageToAlbum(editedUri)
            }
        }
    }

    /**
     * Forwarding needs a local file path. A URI that cannot be turned into one produces a
     * send-failed toast instead.
     */
    fun sendEditedImageToFriend(editedUri: Uri) {
        val localPath = resolveEditedImageLocalPath(editedUri)
        if (localPath.isNullOrBlank()) {
            ToastUtil.show(this, getString(R.string.send_failed))
            return
        }
        startActivity(ChatForwardPickIntents.createIntent(0, localPath, this))
    }

    /**
     * First tries the shared normalizer. It then accepts the path of a file-scheme URI if it is
     * not blank. Any other scheme returns null.
     */
    private fun resolveEditedImageLocalPath(uri: Uri): String? {
        MediaRefs.normalizeLocalPath(uri.toString())?.let { return it }
        if ("file".equals(uri.scheme, ignoreCase = true)) {
            return uri.path?.trim()?.takeIf { it.isNotEmpty() }
        }
        return null
    }

    /**
     * Does nothing when the current page has no reference. Otherwise it shows a saving indicator
     * and hands the reference to a save job.
     */
    fun saveCurrentImageToAlbum() {
        val imageRef = imageUrls.getOrNull(binding.viewPager.currentItem).orEmpty()
        if (imageRef.isEmpty()) return
        showLoading(getString(R.string.saving))
        lifecycleScope.launch { SaveMediaJob(this@ChatImagePreviewActivity, imageRef).run() }
    }

    fun saveEditedImageToAlbum(editedUri: Uri) {
        showLoading(getString(R.string.saving))
        lifecycleScope.launch { saveImageCoroutine(editedUri) }
    }

    private fun setupCloseButton(showClose: Boolean) {
        binding.ivClose.visibility = if (showClose) View.VISIBLE else View.GONE
        if (!showClose) return

        binding.ivClose.setOnClickListener { finish() }
        // Margins are applied from the insets, so the button clears the system bars even though
        // the window draws edge to edge.
        ViewCompat.setOnApplyWindowInsetsListener(binding.ivClose) { view, insets ->
            val cutout = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val density = resources.displayMetrics.density
            view.updateLayoutParams<FrameLayout.LayoutParams> {
                // For example, at density 3 with a 90px top inset, the top margin is 144 + 90 =
                // 234px.
                topMargin = (48 * density).toInt() + cutout.top
                marginEnd = (16 * density).toInt() + cutout.right
            }
            insets
        }
        ViewCompat.requestApplyInsets(binding.ivClose)
    }

    private fun updateIndicator(position: Int, total: Int) {
        // Converts the zero-based position for display, so page 0 of 3 reads "1 / 3".
        binding.tvIndicator.text = "${position + 1} / $total"
    }

    private fun setupFullscreenUi() {
        // Draws content behind the system bars and hides the status bar. A swipe brings the bars
        // back for a moment.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val controller = WindowInsetsControllerCompat(window, window.decorView)
        controller.hide(WindowInsetsCompat.Type.statusBars())
        controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }

    /**
     * Both are turned off so the base class's bar handling does not override the inset handling
     * set up here.
     */
    override fun isImmersionBarEnabled(): Boolean = false
    override fun isFitsSystemWindows(): Boolean = false

}
