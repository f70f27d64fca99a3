/*
 * Runs a two-tab publish screen. The shoot tab shows a CameraX preview, records or picks a video,
 * applies a colour filter and sends the result on to an editor and a detail page. The image tab
 * collects up to nine images or one video, a description, a location and a visibility, then
 * publishes. Shared draft state lives in FeedPublishDraftHolder, which is reset on entry, after a
 * successful publish and on discard; the activity mirrors parts of it in imageUris and
 * imageTabVideoUri. Companion functions are static entry points that take the activity and run a
 * handler in its scope. Camera binding is asynchronous: a provider future resolves on the main
 * executor, then bindCamera's callback reapplies the filter and the flash tool visibility.
 */
package com.ixrivel.feature.feed.ui.publish

import app.feed.publish.PublishAnimatorListener
import app.feed.publish.FeedPublishCallbacks
import app.feed.publish.PublishActivityCallbacks
import app.feed.publish.PublishClickListener
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import android.view.View
import android.widget.LinearLayout
import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.camera.core.CameraSelector
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.video.FileOutputOptions
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.style.PictureSelectorStyle
import com.ixrivel.feature.feed.R
import com.ixrivel.feature.feed.data.FeedPublishVideoMetaReader
import com.ixrivel.feature.feed.model.FeedPublishCameraFilter
import com.ixrivel.feature.feed.model.FeedPublishDraftHolder
import com.ixrivel.feature.feed.model.FeedPublishShootState
import com.ixrivel.feature.feed.model.FeedPublishTab
import com.ixrivel.feature.feed.model.FeedPublishViewModel
import app.location2.ConfirmDialog
import app.location2.MediaPermissionHelper
import app.location2.MediaPicker
import app.location2.PickedMedia
import app.location2.ToastHelper
import app.location2.TrackingPage
import dagger.hilt.android.AndroidEntryPoint
import ui.binding.CardGridBinding
import feed.discover.spirit.GridItemDecoration
import app.feed.publish.CameraPreviewController
import app.feed.publish.FilterAdapter
import app.feed.publish.HiltFeedPublishActivity
import app.feed.publish.ImagePickerAdapter
import app.feed.publish.PublishErrorReporter
import app.feed.publish.collectPublishEvents
import app.feed.publish.handle
import app.feed.publish.validate
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.feed.moments.MomentItemDecoration
import app.base.CoreBottomActionSheetOption
import windowstyle.WindowStyleHelper
import app.util3.TextureViewFinder
import app.util3.FeedPublishViewBinder
import app.util3.Router
import app.util3.UiUtils
import java.io.File
import java.io.IOException
import javax.inject.Inject

/**
 * Feed 发布页：拍摄 Tab 与图文 Tab，底部双 Tab 切换。
 */
@AndroidEntryPoint
@Route(path = "/feed/publish")
class FeedPublishActivity : HiltFeedPublishActivity() {

    /**
     * Filled by Hilt field injection; reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var videoMetaReader: FeedPublishVideoMetaReader

    companion object {
        @JvmStatic
        fun onShootTabClick(activity: FeedPublishActivity, view: View) {
            with(activity) {
                switchTab(FeedPublishTab.SHOOT)
            }
        }

        @JvmStatic
        fun onImageTabClick(activity: FeedPublishActivity, view: View) {
            with(activity) {
                switchTab(FeedPublishTab.IMAGE)
            }
        }

        @JvmStatic
        fun onImageCloseClick(activity: FeedPublishActivity, view: View) {
            with(activity) {
                requestClose()
            }
        }

        @JvmStatic
        fun onImagePublishClick(activity: FeedPublishActivity, view: View) {
            with(activity) {
                submitImagePublish()
            }
        }

        @JvmStatic
        fun onLocationRowClick(activity: FeedPublishActivity, view: View) {
            with(activity) {
                openLocationPicker()
            }
        }

        @JvmStatic
        fun onVisibilityRowClick(activity: FeedPublishActivity, view: View) {
            with(activity) {
                showVisibilitySheet()
            }
        }

        @JvmStatic
        fun onShootCloseClick(activity: FeedPublishActivity, view: View) {
            with(activity) {
                handleShootCloseAction()
            }
        }

        @JvmStatic
        fun onComingSoonClick(activity: FeedPublishActivity, view: View) {
            with(activity) {
                showComingSoon()
            }
        }

        @JvmStatic
        fun onAlbumVideoClick(activity: FeedPublishActivity, view: View) {
            with(activity) {
                pickVideoFromAlbum()
            }
        }

        @JvmStatic
        fun onShutterButtonClick(activity: FeedPublishActivity, view: View) {
            with(activity) {
                onShutterClick()
            }
        }

        @JvmStatic
        fun onVideoDetailClick(activity: FeedPublishActivity, view: View) {
            with(activity) {
                goVideoDetail()
            }
        }

        @JvmStatic
        fun onCameraFlipClick(activity: FeedPublishActivity, view: View) {
            with(activity) {
                // Flipping is ignored outside IDLE, for example while a captured video is being
                // previewed. The icon animates before the controller null check, so it still
                // rotates when no controller exists.
                if (shootState != FeedPublishShootState.IDLE) return
                animateFlipIcon()
                val controller = cameraController ?: return
                // The lens changes only when no recording is active; a tap during recording just
                // rotates the icon.
                if (controller.activeRecording == null) {
                    controller.lensFacing = if (controller.lensFacing == CameraSelector.LENS_FACING_BACK) {
                        CameraSelector.LENS_FACING_FRONT
                    } else {
                        CameraSelector.LENS_FACING_BACK
                    }
                    // Torch state is cleared when moving to the front lens, which matches
                    // updateFlashToolVisibility hiding the flash tool for that lens.
                    if (controller.lensFacing == CameraSelector.LENS_FACING_FRONT) {
                        controller.torchEnabled = false
                    }
                    controller.previewView.implementationMode = PreviewView.ImplementationMode.COMPATIBLE
                    // Rebinding is asynchronous. The provider future resolves, its listener runs
                    // on the controller's main executor, and bindCamera binds with the new
                    // lensFacing. Its callback then reapplies the filter and animates the flash
                    // tool in or out to suit the new lens.
                    val providerFuture = ProcessCameraProvider.getInstance(controller.activity)
                    providerFuture.addListener(
                        {
                            controller.bindCamera(providerFuture.get()) {
                                reapplyPreviewFilter()
                                updateFlashToolVisibility(animate = true)
                            }
                        },
                        controller.mainExecutor,
                    )
                }
            }
        }

        @JvmStatic
        fun onTorchClick(activity: FeedPublishActivity, view: View) {
            with(activity) {
                toggleTorch()
            }
        }

        @JvmStatic
        fun onBeautyClick(activity: FeedPublishActivity, view: View) {
            with(activity) {
                // The beauty tool only flips its highlight; every tap also shows a coming-soon
                // toast whatever the new state is.
                beautySelected = !beautySelected
                updateShootToolSelectedStates()
                ToastHelper.showMessage(this, getString(R.string.feed_publish_beauty_coming_soon))
            }
        }

        @JvmStatic
        fun onFilterToggleClick(activity: FeedPublishActivity, view: View) {
            with(activity) {
                toggleFilterBar()
            }
        }

        @JvmStatic
        fun onFilterDismissClick(activity: FeedPublishActivity, view: View) {
            with(activity) {
                dismissFilterBar()
            }
        }

        @JvmStatic
        fun onCameraPermissionResult(activity: FeedPublishActivity, result: Map<String, Boolean>) {
            with(activity) {
                // When the permission result is granted it starts the camera through
                // startCameraIfNeeded, which still checks the tab and the shoot state; the denial
                // branch does nothing here.
                MediaPermissionHelper.handlePermissionResult(
                    TrackingPage.FEED_PUBLISH_CAMERA,
                    result,
                    { startCameraIfNeeded() },
                    { },
                )
            }
        }

        @JvmStatic
        fun onLocationPicked(activity: FeedPublishActivity, result: ActivityResult) {
            with(activity) {
                // Only RESULT_OK refreshes the rows, which are rebound from
                // FeedPublishDraftHolder.draft; result.data is not read.
                if (result.resultCode != RESULT_OK) return
                refreshImageSettingsUi()
            }
        }

        @JvmStatic
        fun onShootVideoEditResult(activity: FeedPublishActivity, result: ActivityResult) {
            with(activity) {
                if (result.resultCode != RESULT_OK) return
                // A missing or unparseable output ends the handler. Otherwise the edited Uri
                // replaces the captured one and the current filter is saved to the draft.
                // exportingVideo is set before prepareEncodedVideo so that showLoading swaps in
                // the exporting text.
                val editedUri = parseMediaEditOutputUri(result.data) ?: return
                capturedVideoUri = editedUri
                FeedPublishDraftHolder.updateCameraFilter(currentFilter)
                exportingVideo = true
                viewModel.prepareEncodedVideo(editedUri, currentFilter)
            }
        }

        @JvmStatic
        fun onWindowInsetsApplied(activity: FeedPublishActivity, view: View, insets: WindowInsetsCompat): WindowInsetsCompat =
            with(activity) {
                // Status, navigation and IME insets are read separately because each one pads a
                // different view.
                val statusInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars())
                val navigationInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
                val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())

                val topLayoutParams = binding.ivShootClose.layoutParams as ViewGroup.MarginLayoutParams
                // The close button sits 8dp below the status bar. At density 2.75 with a 66px
                // status bar this gives 22 + 66 = 88px.
                topLayoutParams.topMargin = dp(8) + statusInsets.top
                binding.ivShootClose.layoutParams = topLayoutParams

                val toolsLayoutParams = binding.layoutShootTools.layoutParams as ViewGroup.MarginLayoutParams
                // The tool column is pushed 72dp below the status bar in the same way.
                toolsLayoutParams.topMargin = dp(72) + statusInsets.top
                binding.layoutShootTools.layoutParams = toolsLayoutParams

                // Only the bottom padding changes, so the tab bar's own left, top and right
                // padding are kept.
                binding.bottomTabBar.setPadding(
                    binding.bottomTabBar.paddingLeft,
                    binding.bottomTabBar.paddingTop,
                    binding.bottomTabBar.paddingRight,
                    navigationInsets.bottom,
                )

                // The IME inset can include the navigation bar area, so that part is subtracted.
                // With a closed keyboard, 0 - 126 is clamped to 0; with a 900px keyboard and a
                // 126px bar the panel gets 774px.
                val imePadding = (imeInsets.bottom - navigationInsets.bottom).coerceAtLeast(0)
                binding.panelImage.setPadding(
                    binding.panelImage.paddingLeft,
                    statusInsets.top,
                    binding.panelImage.paddingRight,
                    imePadding,
                )
                // The insets are returned unchanged rather than consumed.
                insets
            }

        @JvmStatic
        fun onFlashToolShowUpdate(flashTool: LinearLayout, height: Int, animator: ValueAnimator) {
            // The animator's current value, from 0 to 1, drives scale, alpha and height together.
            // A measured height of 120px at fraction 0.5 gives a 60px tall tool; the result is
            // clamped at 0.
            val fraction = animator.animatedValue as Float
            flashTool.scaleY = fraction
            flashTool.alpha = fraction
            flashTool.updateLayoutParams {
                this.height = (height * fraction).toInt().coerceAtLeast(0)
            }
        }

        /**
         * One formula serves both directions because the fraction comes from the animator's value,
         * which runs from 1f to 0f in hideFlashTool.
         */
        @JvmStatic
        fun onFlashToolHideUpdate(flashTool: LinearLayout, height: Int, animator: ValueAnimator) =
            onFlashToolShowUpdate(flashTool, height, animator)

        /**
         * Upper limit on the images held by the image tab; pickImagesForImageTab asks only for the
         * remainder.
         */
        private const val MAX_IMAGE_COUNT = 9
        /**
         * Column count shared by the grid layout manager and its spacing decoration.
         */
        private const val IMAGE_GRID_SPAN_COUNT = 3
        private const val TAG_IMAGE_TAB_MEDIA_PICKER = "FeedPublishImageTabMediaPicker"
        private const val MEDIA_OPTION_IMAGE = "image"
        private const val MEDIA_OPTION_VIDEO = "video"
        /**
         * Shared by the show and hide animations of the flash tool.
         */
        private const val FLASH_TOOL_ANIM_DURATION_MS = 250L
    }

    /**
     * Activity-scoped view model from the viewModels delegate; it survives configuration changes.
     */
    val viewModel: FeedPublishViewModel by viewModels()

    /**
     * Set from the launch intent in resolveInitialTab and changed only through switchTab.
     */
    var currentTab: FeedPublishTab = FeedPublishTab.SHOOT
    /**
     * IDLE means live camera; PREVIEW means a captured or picked video is playing and capture
     * controls are hidden.
     */
    var shootState: FeedPublishShootState = FeedPublishShootState.IDLE
    var currentFilter: FeedPublishCameraFilter = FeedPublishCameraFilter.NONE
    private var beautySelected: Boolean = false
    private var filterBarVisible: Boolean = false
    private var torchOn: Boolean = false
    /**
     * Visibility the flash tool has reached or is animating to; set on finish, cancel or the
     * non-animated path of showFlashTool and hideFlashTool.
     */
    var flashToolVisible: Boolean = true
    /**
     * Holds the running flash animation so that a new show or hide can cancel it first.
     */
    var flashToolAnimator: ValueAnimator? = null

    /** 摄像头翻转图标累计旋转角度（单位：度）。 */
    private var flipRotationDegrees: Float = 0f

    /**
     * Working copy of the draft's images for the grid; syncImageTabMediaFromDraft clears it and
     * refills it from the draft.
     */
    val imageUris: MutableList<Uri> = mutableListOf()

    private lateinit var imageAdapter: ImagePickerAdapter
    private lateinit var filterAdapter: FilterAdapter

    /**
     * Null until setupCameraController runs; every use null-checks it and returns early when it is
     * missing.
     */
    private var cameraController: CameraPreviewController? = null

    /** 拍摄或编辑得到的视频 Uri；预览播放也走这里。 */
    private var capturedVideoUri: Uri? = null

    /** 是否已完成视频编辑。 */
    var shootVideoAlreadyEdited: Boolean = false

    /** 图片 Tab 已选视频的 Uri。 */
    var imageTabVideoUri: Uri? = null

    /** 视频导出中，加载框显示导出文案。 */
    var exportingVideo: Boolean = false

    private val cameraPermissions = arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)

    /**
     * Registered in a property initializer, before onCreate, because the Activity Result API
     * rejects registration after the activity is STARTED. The callback object is cast unchecked to
     * the expected callback type.
     */
    private val cameraPermissionLauncher =
        @Suppress("UNCHECKED_CAST")
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(),
            PublishActivityCallbacks(this, 0) as ActivityResultCallback<Map<String, Boolean>>)

    private val locationLauncher: ActivityResultLauncher<Intent> =
        @Suppress("UNCHECKED_CAST")
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
            PublishActivityCallbacks(this, 1) as ActivityResultCallback<ActivityResult>)

    /**
     * Nothing to load up front; the draft and the intent are read in initView.
     */
    override fun initData() = Unit

    /**
     * Order matters. The draft is reset first so the page starts empty, and the tab is resolved
     * before any UI that reads it. setupImageGrid must run before applyTabUi, because the image
     * tab path refreshes through the lateinit imageAdapter.
     */
    override fun initView() {
        FeedPublishDraftHolder.reset()
        resolveInitialTab()
        setupWindowInsets()
        setupFilterBar()
        setupImageGrid()
        setupCameraController()
        setupShootActions()
        setupImageActions()
        setupBottomTabs()
        setupBackPress()
        updateShootToolSelectedStates()
        applyTabUi()
        // 默认进入发布页即申请相机权限。
        ensureCameraPermission()
    }

    override fun initObserver() {
        // Base view-model events are registered before collection starts.
        registerBaseEvents(viewModel)
        lifecycleScope.launch {
            // A publish success shows the success toast, clears the draft and closes the page; an
            // encoded video opens the detail page.
            collectPublishEvents()
        }
    }

    /**
     * While exportingVideo is true, any loading message is replaced with the exporting text. The
     * flag is not cleared here.
     */
    override fun showLoading(message: String) {
        val loadingText = if (exportingVideo) {
            getString(R.string.feed_publish_video_exporting)
        } else {
            message
        }
        super.showLoading(loadingText)
    }

    /**
     * hasVideoCapture() is treated as "recording in progress" here and in onShutterClick, where a
     * true result stops the recording. So the camera stays bound across a pause during recording,
     * while the preview player is always released.
     */
    override fun onPause() {
        val controller = cameraController
        if (controller?.hasVideoCapture() != true) {
            stopCamera()
        }
        binding.videoPreview.release()
        super.onPause()
    }

    /**
     * The dialog is dismissed first if permission was granted in system settings meanwhile. The
     * camera restarts only in the shoot tab's IDLE state.
     */
    override fun onResume() {
        super.onResume()
        MediaPermissionHelper.dismissDialogIfGranted(this, TrackingPage.FEED_PUBLISH_CAMERA)
        if (currentTab == FeedPublishTab.SHOOT && shootState == FeedPublishShootState.IDLE) {
            startCameraIfNeeded()
        }
    }

    /**
     * Unbinds camera use cases and closes any recording before the activity goes away.
     */
    override fun onDestroy() {
        stopCamera()
        super.onDestroy()
    }

    override fun isImmersionBarEnabled(): Boolean = false

    override fun isFitsSystemWindows(): Boolean = false

    /**
     * The status bar font is dark on the image tab and light on the shoot tab; applyTabUi calls
     * this again on each tab change.
     */
    override fun setupImmersionBar() {
        WindowStyleHelper.setLightStatusBar(window, false)
        ImmersionBar.with(this, false).apply {
            transparentStatusBar()
            statusBarDarkFont(currentTab == FeedPublishTab.IMAGE)
            navigationBarEnable(false)
            navigationBarColor(android.R.color.transparent)
            init()
        }.init()
    }

    /**
     * requestApplyInsets forces an initial dispatch so margins and paddings are set before the
     * first user-driven inset change.
     */
    private fun setupWindowInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, PublishActivityCallbacks(this, 0))
        ViewCompat.requestApplyInsets(binding.root)
    }

    private fun resolveInitialTab() {
        // Only the value "image" selects the image tab; a missing or different extra falls back to
        // SHOOT.
        val tabExtra = intent.getStringExtra("publish_tab")
        currentTab = when (tabExtra) {
            MEDIA_OPTION_IMAGE -> FeedPublishTab.IMAGE
            else -> FeedPublishTab.SHOOT
        }
    }

    private fun setupBottomTabs() {
        binding.tvTabShoot.setOnClickListener(PublishClickListener(this, 0))
        binding.tvTabImage.setOnClickListener(PublishClickListener(this, 1))
    }

    private fun setupBackPress() {
        onBackPressedDispatcher.addCallback(this) {
            requestClose()
        }
    }

    /**
     * Selecting the current tab does nothing. A real switch closes any recording and resets its
     * UI, then stops the camera and releases the player before the panels swap.
     */
    private fun switchTab(tab: FeedPublishTab) {
        if (currentTab == tab) return
        val controller = cameraController
        if (controller != null && controller.hasVideoCapture()) {
            cameraController?.let { recordingController ->
                recordingController.previewView.removeCallbacks(recordingController.recordTimerRunnable)
                recordingController.activeRecording?.close()
            }
            resetRecordingUi()
        }
        stopCamera()
        binding.videoPreview.release()
        currentTab = tab
        // Entering the shoot tab drops any captured video and returns to live camera; image tab
        // data stays in the draft.
        if (tab == FeedPublishTab.SHOOT) {
            shootState = FeedPublishShootState.IDLE
            capturedVideoUri = null
        }
        applyTabUi()
    }

    private fun applyTabUi() {
        val isShoot = currentTab == FeedPublishTab.SHOOT
        binding.panelShoot.isVisible = isShoot
        binding.panelImage.isVisible = !isShoot
        // The status bar view is hidden in both tabs.
        binding.statusBarView.isVisible = false

        val shootTab = binding.tvTabShoot
        shootTab.setTextColor(
            ContextCompat.getColor(shootTab.context, if (isShoot) android.R.color.white else R.color.color_99485365),
        )
        shootTab.setTypeface(null, if (isShoot) Typeface.BOLD else Typeface.NORMAL)
        val imageTab = binding.tvTabImage
        imageTab.setTextColor(
            ContextCompat.getColor(imageTab.context, if (!isShoot) android.R.color.white else R.color.color_99485365),
        )
        imageTab.setTypeface(null, if (!isShoot) Typeface.BOLD else Typeface.NORMAL)
        setupImmersionBar()

        // In the shoot tab's IDLE state the permission request runs again, and a grant leads to
        // startCameraIfNeeded. The image tab reloads media, settings rows and the description from
        // the draft.
        if (isShoot) {
            applyShootStateUi()
            if (shootState == FeedPublishShootState.IDLE) {
                ensureCameraPermission()
            }
        } else {
            syncImageTabMediaFromDraft()
            refreshImageSettingsUi()
            // setText fires doAfterTextChanged, which writes the same description back into the
            // draft.
            binding.etImageDescription.setText(FeedPublishDraftHolder.draft.description)
        }
    }

    private fun applyShootStateUi() {
        // Preview hides the capture controls, tab bar and tools and shows the Next button instead.
        val isPreview = shootState == FeedPublishShootState.PREVIEW
        binding.btnShootNext.isVisible = isPreview
        binding.bottomTabBarTab.isVisible = !isPreview
        binding.layoutShootControls.isVisible = !isPreview
        binding.layoutShootTools.isVisible = !isPreview
        // The filter bar reappears after preview only if the user had it open.
        updateFilterBarVisibility(!isPreview && filterBarVisible)
        // The record timer shows only while a recording is in progress.
        binding.tvRecordTimer.isVisible = cameraController?.hasVideoCapture() == true

        // Preview stops the camera and plays the video. The non-preview branch swaps back to the
        // camera view only when no recording is in progress.
        if (isPreview) {
            stopCamera()
            binding.previewCamera.isVisible = false
            binding.videoPreview.isVisible = true
            playVideoPreview(capturedVideoUri)
        } else {
            if (cameraController?.hasVideoCapture() != true) {
                binding.previewCamera.isVisible = true
                binding.videoPreview.isVisible = false
                binding.videoPreview.release()
            }
        }
    }

    // -- 相机视频录制 --

    private fun setupCameraController() {
        binding.previewCamera.implementationMode = PreviewView.ImplementationMode.COMPATIBLE
        binding.previewCamera.previewStreamState.observe(
            this,
            androidx.lifecycle.Observer { state: PreviewView.StreamState ->
                if (state == PreviewView.StreamState.STREAMING) {
                    updateFlashToolVisibility(animate = true)
                }
            },
        )
        // The controller is given the activity, the preview view, the main executor for its
        // callbacks, and an error reporter.
        cameraController = CameraPreviewController(
            this,
            binding.previewCamera,
            ContextCompat.getMainExecutor(this),
            PublishErrorReporter(this),
        )
    }

    fun startCameraIfNeeded() {
        // Only the shoot tab in IDLE may bind the camera, which keeps it off during preview and on
        // the image tab.
        if (currentTab != FeedPublishTab.SHOOT || shootState != FeedPublishShootState.IDLE) return
        binding.previewCamera.isVisible = true
        binding.videoPreview.isVisible = false
        val controller = cameraController ?: return
        controller.previewView.implementationMode = PreviewView.ImplementationMode.COMPATIBLE
        val providerFuture = ProcessCameraProvider.getInstance(controller.activity)
        providerFuture.addListener(
            {
                controller.bindCamera(providerFuture.get()) {
                    reapplyPreviewFilter()
                    // On a plain start the flash tool is set without animation; flipping animates
                    // it instead.
                    updateFlashToolVisibility(animate = false)
                }
            },
            controller.mainExecutor,
        )
    }

    /**
     * Teardown order: timer callbacks are removed so none keep posting, the recording is closed,
     * and all use cases are unbound. The session and capture references are then dropped, so
     * checks such as `controller.videoCapture ?: return` in onShutterClick fail until the next
     * bind.
     */
    private fun stopCamera() {
        val controller = cameraController ?: return
        controller.previewView.removeCallbacks(controller.recordTimerRunnable)
        controller.activeRecording?.close()
        controller.activeRecording = null
        controller.cameraProvider?.unbindAll()
        controller.cameraSession = null
        controller.videoCapture = null
    }

    private fun ensureCameraPermission() {
        // A grant starts the camera through the success lambda; otherwise the launcher asks the
        // user.
        MediaPermissionHelper.requestPermissions(
            this,
            TrackingPage.FEED_PUBLISH_CAMERA,
            cameraPermissionLauncher,
            { startCameraIfNeeded() },
            null,
            null,
        )
    }

    /**
     * Stores the new video and switches to PREVIEW; applyShootStateUi then stops the camera and
     * starts looping playback.
     */
    fun onVideoCaptured(uri: Uri) {
        capturedVideoUri = uri
        shootState = FeedPublishShootState.PREVIEW
        applyShootStateUi()
    }

    private fun playVideoPreview(uri: Uri?) {
        // A null Uri leaves the player untouched.
        val videoUri = uri ?: return
        // Playback starts once the player is prepared and loops until released.
        binding.videoPreview.setOnPreparedListener { player ->
            player.isLooping = true
            binding.videoPreview.mediaPlayer?.start()
        }
        // 预览时套用当前滤镜。
        applyFilterToPlayback(currentFilter)
        binding.videoPreview.setVideoURI(videoUri)
    }

    fun resetRecordingUi() {
        // Returns the shutter, timer and export-related buttons to their idle look. The tools stay
        // hidden if the state is PREVIEW.
        binding.shutterButton.setRecording(false)
        binding.shutterButton.setProgress(0f)
        binding.tvRecordTimer.isVisible = false
        binding.tvRecordTimer.text = formatRecordTime(0)
        binding.layoutShootTools.isVisible = shootState != FeedPublishShootState.PREVIEW
        updateFilterBarVisibility(filterBarVisible && shootState != FeedPublishShootState.PREVIEW)
        binding.editVideoBtn.isEnabled = true
        binding.uploadBtn.isEnabled = true
        updateFlashToolVisibility(animate = false)
    }

    /**
     * Partial seconds are truncated. For example, 75,500 ms gives totalSeconds 75, which becomes 1
     * minute and 15 seconds in the formatted string.
     */
    fun formatRecordTime(elapsedMs: Long): String {
        val totalSeconds = (elapsedMs / 1000).toInt()
        val minutes = totalSeconds / 60
        val seconds = totalSeconds % 60
        return getString(R.string.feed_publish_record_time, minutes, seconds)
    }

    private fun onShutterClick() {
        // The shutter does nothing in preview. While recording, a tap stops it; otherwise a tap
        // starts a new recording once the camera is bound.
        if (shootState == FeedPublishShootState.PREVIEW) return
        val controller = cameraController ?: return
        if (controller.hasVideoCapture()) {
            controller.previewView.removeCallbacks(controller.recordTimerRunnable)
            controller.activeRecording?.close()
        } else if (controller.activeRecording == null) {
            val videoCapture = controller.videoCapture ?: return
            val activity = controller.activity
            // getExternalFilesDir returns null when external storage is unavailable, and then
            // internal filesDir is used.
            val outputDir = activity.getExternalFilesDir(Environment.DIRECTORY_MOVIES) ?: activity.filesDir
            if (!outputDir.exists()) {
                outputDir.mkdirs()
            }
            // A millisecond timestamp in the name keeps recordings from overwriting each other.
            val file = File(outputDir, "feed_publish_" + System.currentTimeMillis() + ".mp4")
            val outputOptions = FileOutputOptions.Builder(file).build()
            val pendingRecording = videoCapture.output.prepareRecording(activity, outputOptions)
            // Audio is enabled only with RECORD_AUDIO granted; without it the video is recorded
            // silent.
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) ==
                PackageManager.PERMISSION_GRANTED
            ) {
                pendingRecording.withAudioEnabled()
            }
            // Recording events are passed to the controller together with the target file.
            controller.activeRecording = pendingRecording.start(controller.mainExecutor) { event ->
                controller.onRecordEvent(event, file)
            }
        }
    }

    fun handleShootCloseAction() {
        // In preview the close button returns to the camera; otherwise it goes through the discard
        // check.
        if (shootState == FeedPublishShootState.PREVIEW) {
            exitPreviewToShoot()
        } else {
            requestClose()
        }
    }

    /**
     * Discards the captured video, goes back to IDLE and rebinds the camera.
     */
    private fun exitPreviewToShoot() {
        binding.videoPreview.release()
        capturedVideoUri = null
        shootState = FeedPublishShootState.IDLE
        applyShootStateUi()
        startCameraIfNeeded()
    }

    private fun goVideoDetail() {
        // Without a captured video the tap is ignored.
        val uri = capturedVideoUri ?: return
        // The duration comes from the prepared player and falls back to 0 when the player is
        // missing or reports a non-positive value.
        val videoDurationMs = binding.videoPreview.mediaPlayer?.duration?.takeIf { it > 0 }?.toLong() ?: 0L
        lifecycleScope.launch {
            try {
                handle(this@FeedPublishActivity, uri, videoDurationMs)
            } catch (error: CancellationException) {
                throw error
            } catch (_: IOException) {
                ToastHelper.showMessage(this@FeedPublishActivity, getString(R.string.feed_publish_error_video_publish))
            } catch (_: IllegalStateException) {
                ToastHelper.showMessage(this@FeedPublishActivity, getString(R.string.feed_publish_error_video_publish))
            } catch (_: IllegalArgumentException) {
                ToastHelper.showMessage(this@FeedPublishActivity, getString(R.string.feed_publish_error_video_publish))
            }
        }
    }

    /**
     * Does nothing if the draft holds no video. After navigating, this page finishes so it leaves
     * the back stack.
     */
    fun navigateToVideoDetail() {
        val videoUri = FeedPublishDraftHolder.draft.videoUri ?: return
        Router.build("/feed/publish/video/detail")
            .withString("media_uri", videoUri.toString())
            .navigation()
        finish()
    }

    /** 视频编辑页返回结果：解析输出 Uri 并准备编码视频。 */
    val shootVideoEditLauncher: ActivityResultLauncher<Intent> =
        @Suppress("UNCHECKED_CAST")
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
            PublishActivityCallbacks(this, 2) as ActivityResultCallback<ActivityResult>)

    private fun parseMediaEditOutputUri(data: Intent?): Uri? {
        if (data == null) return null
        val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            data.getParcelableExtra("output", Uri::class.java)
        } else {
            @Suppress("DEPRECATION")
            data.getParcelableExtra<Uri>("output")
        }
        if (uri != null) return uri
        val path = data.getStringExtra("output").orEmpty().trim()
        if (path.isBlank()) return null
        return if (!path.startsWith("content://") && !path.startsWith("file://")) {
            Uri.fromFile(File(path))
        } else {
            Uri.parse(path)
        }
    }

    /**
     * The editor receives the input Uri as a string and a maximum trim of 121000 ms, which is 121
     * seconds.
     */
    fun buildVideoEditIntent(uri: Uri): Intent =
        Router.buildIntent(
            this,
            "/im/video_edit",
            mapOf(
                "video_input_uri" to uri.toString(),
                "video_max_trim_ms" to 121000L,
            ),
        )

    // -- 顶部工具区 --

    private fun setupShootActions() {
        // Each view gets its own listener instance, tagged with a distinct integer.
        binding.ivShootClose.setOnClickListener(PublishClickListener(this, 6))
        binding.editVideoBtn.setOnClickListener(PublishClickListener(this, 7))
        binding.uploadBtn.setOnClickListener(PublishClickListener(this, 8))
        binding.shutterButton.setOnClickListener(PublishClickListener(this, 9))
        binding.btnShootNext.setOnClickListener(PublishClickListener(this, 10))
        binding.flipCameraBtn.setOnClickListener(PublishClickListener(this, 11))
        binding.toolFlash.setOnClickListener(PublishClickListener(this, 12))
        binding.beautyToolBtn.setOnClickListener(PublishClickListener(this, 13))
        binding.filterToggleBtn.setOnClickListener(PublishClickListener(this, 14))
        binding.filterDismissOverlay.setOnClickListener(PublishClickListener(this, 15))
    }

    /**
     * The torch toggles only when the bound camera reports a flash unit, and torchOn mirrors the
     * result. Without a flash unit the button is turned off and a coming-soon toast appears. With
     * no controller at all the button goes off without a toast.
     */
    private fun toggleTorch() {
        val controller = cameraController
        var enabled = false
        if (controller != null && controller.cameraSession?.cameraInfo?.hasFlashUnit() == true) {
            controller.torchEnabled = !controller.torchEnabled
            controller.syncTorch()
            if (controller.torchEnabled) {
                enabled = true
            }
        }
        torchOn = enabled
        binding.torchBtn.setOn(enabled, true)
        val latestController = cameraController
        if (latestController != null && latestController.cameraSession?.cameraInfo?.hasFlashUnit() != true) {
            showComingSoon()
        }
    }

    /**
     * Tapping a filter in the horizontal bar routes to applyFilter; the initial selection matches
     * currentFilter.
     */
    private fun setupFilterBar() {
        filterAdapter = FilterAdapter { filter -> applyFilter(filter) }
        binding.rvFilterBar.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rvFilterBar.addItemDecoration(
            MomentItemDecoration(
                resources.getDimensionPixelSize(R.dimen.spacing_12),
                1,
            ),
        )
        binding.rvFilterBar.adapter = filterAdapter
        filterAdapter.setSelectedFilter(currentFilter)
    }

    /**
     * One choice updates everything: draft, bar highlight, live preview, tool highlight and video
     * playback.
     */
    fun applyFilter(filter: FeedPublishCameraFilter) {
        currentFilter = filter
        FeedPublishDraftHolder.updateCameraFilter(filter)
        filterAdapter.setSelectedFilter(filter)
        reapplyPreviewFilter()
        updateShootToolSelectedStates()
        applyFilterToPlayback(filter)
    }

    /**
     * COMPATIBLE mode makes PreviewView render through a TextureView, which TextureViewFinder then
     * looks for. The view-level call runs only on API 31 and later; the TextureView path runs on
     * any level if a TextureView is found.
     */
    fun reapplyPreviewFilter() {
        val preview = binding.previewCamera
        val filter = currentFilter
        preview.implementationMode = PreviewView.ImplementationMode.COMPATIBLE
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            filter.applyTo(preview)
        }
        TextureViewFinder.findTextureView(preview)?.let { textureView ->
            filter.applyTo(textureView)
        }
    }

    private fun updateShootToolSelectedStates() {
        // The filter tool stays highlighted while the bar is open or any filter other than NONE is
        // chosen.
        val aiActive = filterBarVisible || currentFilter != FeedPublishCameraFilter.NONE
        setShootToolSelected(binding.ivBeautyIcon, binding.tvBeautyLabel, beautySelected)
        setShootToolSelected(binding.ivFilterIcon, binding.tvFilterLabel, aiActive)
    }

    /**
     * The same colour tints the icon and the label, primary when selected and white otherwise.
     */
    private fun setShootToolSelected(icon: ImageView, label: TextView, selected: Boolean) {
        val color = ContextCompat.getColor(this, if (selected) R.color.primary else android.R.color.white)
        icon.imageTintList = ColorStateList.valueOf(color)
        label.setTextColor(color)
    }

    private fun toggleFilterBar() {
        if (filterBarVisible) {
            dismissFilterBar()
        } else {
            showFilterBar()
        }
    }

    private fun showFilterBar() {
        filterBarVisible = true
        // The bar is remembered as open even in preview, but it becomes visible only outside
        // preview.
        updateFilterBarVisibility(shootState != FeedPublishShootState.PREVIEW)
        updateShootToolSelectedStates()
    }

    private fun dismissFilterBar() {
        // Closing an already closed bar returns early, so repeated dismiss taps do nothing.
        if (!filterBarVisible) return
        filterBarVisible = false
        updateFilterBarVisibility(false)
        updateShootToolSelectedStates()
    }

    private fun setFlashToolVisible(visible: Boolean, animate: Boolean) {
        if (visible) showFlashTool(animate) else hideFlashTool(animate)
    }

    private fun showFlashTool(animate: Boolean) {
        val flashTool = binding.toolFlash
        // Any running animation is cancelled first. Its cancel listener sets flashToolVisible, and
        // the new show then overrides it.
        flashToolAnimator?.cancel()
        flashToolAnimator = null

        // The non-animated path jumps straight to full size and natural height.
        if (!animate) {
            flashTool.isVisible = true
            flashTool.scaleY = 1f
            flashTool.alpha = 1f
            flashTool.updateLayoutParams {
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            flashToolVisible = true
            return
        }

        // An animated show of a tool that is already fully visible is skipped.
        if (flashTool.isVisible && flashToolVisible && flashTool.alpha >= 1f) {
            return
        }

        // The view is made visible at zero scale and alpha with WRAP_CONTENT height. The posted
        // block then reads its natural height after layout.
        flashTool.isVisible = true
        flashTool.pivotY = 0f
        flashTool.scaleY = 0f
        flashTool.alpha = 0f
        flashTool.updateLayoutParams {
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        flashTool.post {
            val height = flashTool.height
            // If layout gives no height there is nothing to animate, so the tool is shown at full
            // size.
            if (height <= 0) {
                flashTool.scaleY = 1f
                flashTool.alpha = 1f
                flashToolVisible = true
                return@post
            }
            // Height is collapsed to 0 and grows back to the measured value as the animation runs.
            flashTool.updateLayoutParams {
                this.height = 0
            }
            flashToolAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
                duration = FLASH_TOOL_ANIM_DURATION_MS
                interpolator = DecelerateInterpolator()
                addUpdateListener(PublishAnimatorListener(flashTool, height, 1))
                addListener(
                    object : AnimatorListenerAdapter() {
                        // At the end, height returns to WRAP_CONTENT so later content changes can
                        // resize the tool.
                        override fun onAnimationEnd(animation: Animator) {
                            flashTool.isVisible = true
                            flashTool.scaleY = 1f
                            flashTool.alpha = 1f
                            flashTool.updateLayoutParams {
                                this.height = ViewGroup.LayoutParams.WRAP_CONTENT
                            }
                            flashToolAnimator = null
                            flashToolVisible = true
                        }

                        override fun onAnimationCancel(animation: Animator) {
                            flashToolAnimator = null
                            flashToolVisible = true
                        }
                    },
                )
                start()
            }
        }
    }

    private fun hideFlashTool(animate: Boolean) {
        val flashTool = binding.toolFlash
        // Hiding a tool that is already hidden returns before touching the torch or the animators.
        if (!flashTool.isVisible && !flashToolVisible) {
            return
        }

        // The torch button is switched off whenever the flash tool hides, animated or not.
        syncTorchUiOff()
        flashToolAnimator?.cancel()
        if (!animate) {
            flashTool.isVisible = false
            flashTool.scaleY = 1f
            flashTool.alpha = 1f
            flashTool.updateLayoutParams {
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            flashToolVisible = false
            return
        }

        // The current height is read after pending layout. If the view is already gone or has no
        // height, it is marked hidden without animating.
        flashTool.post {
            if (!flashTool.isVisible) {
                flashToolVisible = false
                return@post
            }
            val height = flashTool.height
            if (height <= 0) {
                flashTool.isVisible = false
                flashToolVisible = false
                return@post
            }
            flashTool.pivotY = 0f
            // Runs from 1 to 0, so the shared update formula shrinks height, scale and alpha
            // together.
            flashToolAnimator = ValueAnimator.ofFloat(1f, 0f).apply {
                duration = FLASH_TOOL_ANIM_DURATION_MS
                interpolator = DecelerateInterpolator()
                addUpdateListener(PublishAnimatorListener(flashTool, height, 0))
                addListener(
                    object : AnimatorListenerAdapter() {
                        // After hiding, scale, alpha and height are restored so the next show
                        // measures the natural size.
                        override fun onAnimationEnd(animation: Animator) {
                            flashTool.isVisible = false
                            flashTool.scaleY = 1f
                            flashTool.alpha = 1f
                            flashTool.updateLayoutParams {
                                this.height = ViewGroup.LayoutParams.WRAP_CONTENT
                            }
                            flashToolAnimator = null
                            flashToolVisible = false
                        }

                        override fun onAnimationCancel(animation: Animator) {
                            flashToolAnimator = null
                            flashToolVisible = false
                        }
                    },
                )
                start()
            }
        }
    }

    /**
     * Only torchOn and the button are reset here; controller.torchEnabled is left as it is.
     */
    private fun syncTorchUiOff() {
        if (!torchOn) return
        torchOn = false
        binding.torchBtn.setOn(false, false)
    }

    /**
     * The tool is visible for the back lens and also when no controller exists; only the front
     * lens hides it.
     */
    fun updateFlashToolVisibility(animate: Boolean) {
        val controller = cameraController
        // 前置摄像头不显示闪光灯工具
        setFlashToolVisible(!(controller != null && controller.lensFacing == CameraSelector.LENS_FACING_FRONT), animate)
    }

    private fun animateFlipIcon() {
        // The angle accumulates, 0 to 180 to 360, so each tap animates another half turn forward
        // instead of snapping back.
        flipRotationDegrees += 180f
        binding.flipCameraIcon.animate()
            .rotation(flipRotationDegrees)
            .setDuration(300L)
            .start()
    }

    /**
     * The dismiss overlay is shown and hidden together with the bar.
     */
    fun updateFilterBarVisibility(visible: Boolean) {
        binding.rvFilterBar.isVisible = visible
        binding.filterDismissOverlay.isVisible = visible
    }

    private fun showComingSoon() {
        ToastHelper.showMessage(this, getString(R.string.feed_publish_feature_coming_soon))
    }

    /**
     * Truncates toward zero. For example, dp(72) at density 2.75 gives 198px.
     */
    private fun dp(value: Int): Int = (value * resources.displayMetrics.density).toInt()

    // -- 通用底部栏（图片 Tab）--

    private fun setupImageActions() {
        binding.imageCancelBtn.setOnClickListener(PublishClickListener(this, 2))
        binding.desPublishBtn.setOnClickListener(PublishClickListener(this, 3))
        binding.rowImageLocation.root.setOnClickListener(PublishClickListener(this, 4))
        binding.rowImageVisibility.root.setOnClickListener(PublishClickListener(this, 5))
        // Every edit writes the description to the draft, so it survives tab switches that
        // recreate the field's text.
        binding.etImageDescription.doAfterTextChanged { text ->
            FeedPublishDraftHolder.updateDescription(text?.toString().orEmpty())
        }
        // Only gaining focus triggers the scroll.
        binding.etImageDescription.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) return@setOnFocusChangeListener
            // 获得焦点后把输入框滚到可见区域
            binding.etImageDescription.post {
                // Posting waits for layout, so the field's bottom reflects any new IME padding
                // before scrolling.
                binding.panelImage.smoothScrollTo(0, binding.etImageDescription.bottom)
            }
        }
    }

    private fun openLocationPicker() {
        // The picker's result arrives through locationLauncher.
        locationLauncher.launch(Router.buildIntent(this, "/feed/publish/location", emptyMap()))
    }

    /**
     * Feed 专属相册选择样式。
     */
    private fun buildFeedAlbumSelectorStyle(): PictureSelectorStyle {
        // The same done label is passed twice to the style factory.
        val selectMainColor = ContextCompat.getColor(this, R.color.primary)
        val numComplete = getString(R.string.common_ps_default_done)
        return MediaPicker.createStyle(
            this,
            selectMainColor,
            numComplete,
            numComplete,
            getString(R.string.feed_publish_album_title),
        )
    }

    private fun syncImageTabMediaFromDraft() {
        // Clearing first stops entries from being duplicated when the tab is shown again.
        imageUris.clear()
        imageUris.addAll(FeedPublishDraftHolder.draft.imageUris)
        imageTabVideoUri = FeedPublishDraftHolder.draft.videoUri
        refreshImageTabMedia()
    }

    private fun showImageTabMediaPicker() {
        // The ids decide the action; the labels reuse the tab name strings.
        val options = listOf(
            CoreBottomActionSheetOption(
                MEDIA_OPTION_IMAGE,
                getString(R.string.feed_publish_tab_image),
                0,
            ),
            CoreBottomActionSheetOption(
                MEDIA_OPTION_VIDEO,
                getString(R.string.feed_publish_tab_shoot),
                0,
            ),
        )
        UiUtils.showOptionSheet(
            this,
            options,
            getString(R.string.common_cancel),
            TAG_IMAGE_TAB_MEDIA_PICKER,
            null,
            null,
            null,
            { option: Any? ->
                when ((option as CoreBottomActionSheetOption).id) {
                    MEDIA_OPTION_IMAGE -> pickImagesForImageTab()
                    MEDIA_OPTION_VIDEO -> pickVideoForImageTab()
                }
            },
        )
    }

    // -- 图片 Tab 图片选择 --

    fun pickImagesForImageTab() {
        // Images and a video are mutually exclusive in the image tab.
        if (imageTabVideoUri != null) {
            ToastHelper.showMessage(this, getString(R.string.feed_publish_error_video_with_images))
            return
        }
        // For example, with 4 images chosen, remaining is 5; at 9 a limit toast is shown instead
        // of the picker.
        val remaining = MAX_IMAGE_COUNT - imageUris.size
        if (remaining <= 0) {
            ToastHelper.showMessage(this, getString(R.string.feed_publish_error_image_count, MAX_IMAGE_COUNT))
            return
        }
        val selectorStyle = buildFeedAlbumSelectorStyle()
        // The picker is limited to the remainder, and the result is cut again with take(remaining)
        // before it is handled.
        MediaPicker.pickImages(
            this,
            remaining,
            { uris -> FeedPublishCallbacks(this, 0)(uris.take(remaining)) },
            selectorStyle,
            false,
            false,
            false,
        )
    }

    fun pickVideoForImageTab() {
        // An existing image list blocks video selection with a toast; an existing video returns
        // silently.
        if (imageUris.isNotEmpty()) {
            ToastHelper.showMessage(this, getString(R.string.feed_publish_error_images_with_video))
            return
        }
        if (imageTabVideoUri != null) return
        val selectorStyle = buildFeedAlbumSelectorStyle()
        // Only a video whose duration passes validation is stored, shown in the grid and sent to
        // the editor.
        MediaPicker.pickVideo(
            this,
            { picked ->
                acceptPickedAlbumVideo(picked) { validUri ->
                    viewModel.setPendingVideoForDetail(validUri)
                    imageTabVideoUri = validUri
                    refreshImageTabMedia()
                    shootVideoEditLauncher.launch(buildVideoEditIntent(validUri))
                }
            },
            selectorStyle,
            null,
            null,
            3,
            121,
        )
    }

    // -- 图片 Tab 拍摄/选图入口 --

    fun onImageTabAddMediaClick() {
        // With a video chosen the add tile does nothing. With images it goes straight to more
        // images, and with neither it offers the image or video sheet.
        if (imageTabVideoUri != null) return
        if (imageUris.isNotEmpty()) {
            pickImagesForImageTab()
        } else {
            showImageTabMediaPicker()
        }
    }

    // -- 相册选视频（拍摄 Tab）--

    private fun pickVideoFromAlbum() {
        // Album picking is blocked while recording.
        if (cameraController?.hasVideoCapture() == true) return
        val selectorStyle = buildFeedAlbumSelectorStyle()
        // A valid album video is handled like a fresh capture: it is marked unedited, saved as
        // pending, and the screen moves to PREVIEW.
        MediaPicker.pickVideo(
            this,
            { picked ->
                acceptPickedAlbumVideo(picked) { validUri ->
                    shootVideoAlreadyEdited = false
                    capturedVideoUri = validUri
                    FeedPublishDraftHolder.updateCameraFilter(currentFilter)
                    viewModel.setPendingVideoForDetail(validUri)
                    shootState = FeedPublishShootState.PREVIEW
                    applyShootStateUi()
                }
            },
            selectorStyle,
            null,
            null,
            3,
            121,
        )
    }

    fun acceptPickedAlbumVideo(picked: PickedMedia, onAccepted: (Uri) -> Unit) {
        // Only the Uri of the picked media is used for validation.
        acceptVideoIfValidDuration(picked.uri, onAccepted)
    }

    private fun acceptVideoIfValidDuration(uri: Uri, onAccepted: (Uri) -> Unit) {
        // Runs in lifecycleScope, so validation stops if the activity is destroyed.
        lifecycleScope.launch {
            // Only Valid calls onAccepted; too short or too long just shows a toast.
            validate(onAccepted, uri, this@FeedPublishActivity)
        }
    }

    private fun applyFilterToPlayback(filter: FeedPublishCameraFilter) {
        // The filter is stored on the player view and applied to its surface, so playback matches
        // the camera preview.
        binding.videoPreview.filter = filter
        filter.applyTo(binding.videoPreview.videoSurface)
    }

    fun refreshImageTabMedia() {
        val adapter = imageAdapter
        // The adapter gets a snapshot copy of the images and is fully redrawn with
        // notifyDataSetChanged.
        val uris = imageUris.toList()
        val videoUri = imageTabVideoUri
        adapter.items.clear()
        adapter.items.addAll(uris)
        adapter.videoUri = videoUri
        adapter.notifyDataSetChanged()
    }

    // -- 图片 Tab 设置项 --

    private fun bindImageLocationRow(row: CardGridBinding) {
        FeedPublishViewBinder.bindLocation(
            row,
            FeedPublishDraftHolder.draft.location,
            getString(R.string.feed_publish_hint_location),
        )
    }

    fun refreshImageSettingsUi() {
        // Both rows are rebound from the draft, so they show whatever the draft currently holds.
        bindImageLocationRow(binding.rowImageLocation)
        FeedPublishViewBinder.bindVisibility(
            binding.rowImageVisibility,
            FeedPublishDraftHolder.draft.visibility,
        )
    }

    private fun showVisibilitySheet() {
        // The chosen value goes into the draft and the rows are rebound.
        UiUtils.showVisibilityPicker(
            this,
            FeedPublishDraftHolder.draft.visibility,
        ) { selected ->
            FeedPublishDraftHolder.updateVisibility(selected)
            refreshImageSettingsUi()
        }
    }

    private fun submitImagePublish() {
        // The field's text is flushed to the draft again before the emptiness check reads it.
        FeedPublishDraftHolder.updateDescription(binding.etImageDescription.text?.toString().orEmpty())
        val draft = FeedPublishDraftHolder.draft
        // Publishing needs a video or at least one image; a description alone gives an
        // empty-content toast.
        if (draft.videoUri != null || draft.imageUris.isNotEmpty()) {
            viewModel.publishFeed(false)
        } else {
            ToastHelper.showMessage(this, getString(R.string.feed_publish_error_empty))
        }
    }

    fun onPublishSucceeded() {
        // The draft is reset before finishing, so the next visit starts empty.
        ToastHelper.showMessage(this, getString(R.string.feed_publish_success))
        FeedPublishDraftHolder.reset()
        finish()
    }

    private fun hasEditContent(): Boolean {
        // In the image tab the live field is read; in the shoot tab the draft's description is
        // used.
        val desc = when (currentTab) {
            FeedPublishTab.IMAGE -> binding.etImageDescription.text?.toString()
            FeedPublishTab.SHOOT -> FeedPublishDraftHolder.draft.description
        }
        val draft = FeedPublishDraftHolder.draft
        // A whitespace-only description does not count, but any image or video held by the
        // activity or the draft does.
        return desc.orEmpty().trim().isNotEmpty() ||
            imageUris.isNotEmpty() ||
            imageTabVideoUri != null ||
            (currentTab == FeedPublishTab.SHOOT && capturedVideoUri != null) ||
            draft.imageUris.isNotEmpty() ||
            draft.videoUri != null
    }

    fun requestClose() {
        // With nothing to lose, the page resets the draft and closes at once.
        if (!hasEditContent()) {
            FeedPublishDraftHolder.reset()
            finish()
            return
        }
        // Otherwise a confirm dialog appears. Confirming resets the draft and finishes; cancelling
        // leaves the page as it is.
        val dialog = ConfirmDialog(this)
        dialog.bind(
            getString(R.string.common_discard_edits_title),
            getString(R.string.common_discard_edits_message),
            getString(R.string.common_cancel),
            getString(R.string.common_discard_edits),
            null,
        ) {
            FeedPublishDraftHolder.reset()
            finish()
        }
        dialog.show()
    }

    private fun setupImageGrid() {
        // Removing an image looks up its index in imageUris and ignores Uris that are not there;
        // removing the video clears it and redraws.
        imageAdapter = ImagePickerAdapter(
            onRootClick = { onImageTabAddMediaClick() },
            onRemoveImage = { uri ->
                val index = imageUris.indexOf(uri)
                if (index >= 0) FeedPublishCallbacks(this, 7)(index)
            },
            onRemoveVideo = {
                imageTabVideoUri = null
                refreshImageTabMedia()
            },
        )
        binding.imageGrid.layoutManager = GridLayoutManager(this, IMAGE_GRID_SPAN_COUNT)
        val horizontalSpacing = resources.getDimensionPixelSize(R.dimen.spacing_16)
        // Existing decorations are removed first so repeated setup does not stack spacing.
        while (binding.imageGrid.itemDecorationCount > 0) {
            binding.imageGrid.removeItemDecorationAt(0)
        }
        binding.imageGrid.addItemDecoration(GridItemDecoration(IMAGE_GRID_SPAN_COUNT, horizontalSpacing, 1))
        binding.imageGrid.adapter = imageAdapter
        // The grid is filled from the draft as soon as it is ready.
        syncImageTabMediaFromDraft()
    }
}
