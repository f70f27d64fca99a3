/*
 * Runs one of eighteen UI and device tasks, choosing the branch by the integer kind and reading
 * its inputs from the three untyped slots first, second and third. Each branch casts those slots
 * to the types it expects, so the caller must pair each kind with matching arguments, or run()
 * throws a ClassCastException. Most branches are meant to be posted to a view or handler and run
 * later, so many of them check that views are attached, shown or laid out before they touch them.
 * No state is kept between runs beyond the captured arguments, and each branch reads and writes
 * the objects passed in.
 */
package app.main

import androidx.core.content.ContextCompat
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.video.QualitySelector
import androidx.camera.video.Recorder
import androidx.camera.video.VideoCapture
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import addfriend.ui.TaggedValue
import feed.moments.ui.CommentMetrics
import feed.moments.ui.CommentSheetController2
import app.call2.CallMediaState
import app.call2.CallPhase
import app.call2.NetworkMonitor
import app.camera.VideoCameraController
import app.chat.media.VoicePlaybackListener
import app.chat2.ChatFragment
import app.dispatch2.PostedRunnable
import app.feed.publish.CameraPreviewController
import app.mainguide.MainGuideController
import app.mainguide.MainGuideStep
import app.mall.productui.LayoutReadyListener
import app.mall.productui.SpecSelectSheet
import app.mine.MediaPreviewOverlay
import app.mine.PreviewViews
import app.qrscan.DeviceScanner
import app.sheet.CommentSheetBinding
import ui.mine.grid.MineVideoGridAdapter
import app.ui.media.BaseBottomSheetFragmentStyle
import app.ui.media.ViewRemovingAnimatorListener
import app.call2.ImCallUiState
import app.util3.Router
import app.util3.TagFlowBinder
import com.amap.api.maps.model.LatLng
import com.amap.api.services.district.DistrictResult
import com.google.common.util.concurrent.ListenableFuture
import com.ixrivel.app.MainActivity
import com.ixrivel.app.R
import com.ixrivel.app.guide.MainGuideScrimView
import com.ixrivel.core.map.AmapCityHelper
import com.ixrivel.core.map.`AmapCityHelper$fetchDistrictFromAmapIfNeeded$1$1`
import com.ixrivel.feature.im.publicspace.call.ImCallActivity
import com.ixrivel.feature.im.publicspace.contact.MessageFavoriteDetailActivity
import com.ixrivel.feature.im.publicspace.systemnotify.SystemNotifyListAdapter
import com.ixrivel.feature.im.shared.adapter.chat.ChatAdapter
import com.ixrivel.feature.im.shared.model.ChatMessage
import com.ixrivel.feature.mall.widget.MallFlowLayout
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref
import kotlin.math.cos
import kotlin.math.sin
import kotlin.random.Random
import kotlinx.coroutines.launch

// 按 kind 分派执行的 Runnable 合集，first/second/third 为各分支捕获的参数
class DispatchRunnable(val first: Any?, val second: Any?, val third: Any?,
                       val kind: Int) : Runnable {

    /**
     * Secondary constructor that takes the String slot before the second value and reorders them
     * into the primary (first, second, third, kind) layout, so the same kind still reads its
     * arguments from the same slots.
     */
    constructor(first: Any?, third: String?, second: Any?, kind: Int) :
            this(first, second, third, kind)

    /**
     * Dispatches once on kind; the branches share nothing and each casts its own slots, so adding
     * a kind means adding a branch with its own cast contract.
     */
    override fun run() {
        when (kind) {
            // Hands off to the activity's fragment-switch callback with the captured fragment,
            // activity and tag.
            0 -> {
                MainActivity.runSwitchFragmentCallback(
                    first as androidx.fragment.app.E_2, second as MainActivity,
                    third as String,
                )
            }
            // Positions the first-run guide spotlight and its preview bubble over the anchor view
            // for the given step.
            1 -> {
                val controller = first as MainGuideController
                val anchor = second as View
                val step = third as MainGuideStep
                // A hidden or unmeasured anchor has no usable centre, so the guide is closed
                // instead of drawing a hole at a wrong spot.
                if (
                    !anchor.isShown ||
                    anchor.width <= 0 || anchor.height <= 0
                ) {
                    controller.dismiss()
                    return
                }
                val context = controller.root
                val holeRadius = context.resources
                    .getDimension(R.dimen.dp_35)

                // 锚点中心在 overlay 坐标系中的位置
                val anchorLoc = IntArray(2)
                // Both positions are taken in window coordinates and subtracted, which turns the
                // anchor centre into coordinates local to the guide root.
                val rootLoc = IntArray(2)
                anchor.getLocationInWindow(anchorLoc)
                context.getLocationInWindow(rootLoc)
                // Example: anchor at window x 300, root at window x 0, width 120 gives cx = 300 +
                // 60 = 360.
                val cx = (anchorLoc[0] - rootLoc[0]) + anchor.width / 2f
                val cy = (anchorLoc[1] - rootLoc[1]) + anchor.height / 2f

                // 更新 Scrim 的挖洞中心与半径
                val binding = controller.binding
                // The overlay must really be a MainGuideScrimView; the cast fails otherwise.
                val scrim = binding.overlay as MainGuideScrimView
                scrim.holeCenterX = cx
                scrim.holeCenterY = cy
                scrim.holeRadius = holeRadius
                // Setting the hole fields alone does not repaint the scrim, so invalidate is
                // needed.
                scrim.invalidate()

                // 同步气泡 frame 大小
                val dp35 = (holeRadius * 2f).toInt()
                val frameLp =
                    binding.frame.layoutParams as FrameLayout.LayoutParams
                frameLp.width = dp35
                frameLp.height = dp35
                // Margins are used as absolute offsets because gravity is forced to TOP|START just
                // below; with another gravity these margins would not place the frame at the hole.
                frameLp.leftMargin = (cx - holeRadius).toInt()
                frameLp.topMargin = (cy - holeRadius).toInt()
                frameLp.gravity = Gravity.TOP or Gravity.START
                binding.frame.layoutParams = frameLp

                // 预览标签
                val isFab = step.anchor ==
                        MainGuideStep.Anchor.FAB
                // The FAB step uses a larger icon size and hides the text label; every other step
                // uses the smaller icon with the label shown.
                val labelPx = context.resources
                    .getDimensionPixelSize(
                        if (isFab) R.dimen.dp_38 else R.dimen.dp_17
                    )
                binding.layoutGuidePreview.visibility = View.VISIBLE
                binding.tvGuidePreviewLabel.visibility =
                    if (!isFab) View.VISIBLE else View.GONE
                // 气泡容器高度 = 顶部间距 + 图标尺寸 + 底部间距（FAB 步骤无间距）
                val vGap = if (isFab) 0
                else context.resources.getDimensionPixelSize(
                    R.dimen.dp_3
                )
                // Example for a non-FAB step: total height = dp_3 + dp_17 + dp_2 in pixels; for
                // the FAB step it is just dp_38.
                val verticalPadPx = if (isFab) 0
                else context.resources.getDimensionPixelSize(
                    R.dimen.dp_2
                )
                val totalBubbleH =
                    vGap + labelPx + verticalPadPx
                // 宽度取图标宽与标签宽中的较大值，保证居中对齐
                val labelW = if (isFab) 0 else {
                    // The label width is measured from the paint and the resolved string, plus
                    // dp_16 of extra room.
                    val measured = binding.tvGuidePreviewLabel.paint
                        .measureText(
                            context.context.getString(step.previewLabelRes)
                        ).toInt()
                    measured +
                            context.resources.getDimensionPixelSize(
                                R.dimen.dp_16
                            )
                }
                // For the FAB step labelW is 0, so the width is the icon size alone.
                val bubbleW = maxOf(labelPx, labelW)

                // 气泡（含标签）容器，居中对齐到聚光灯中心
                val bubbleLp =
                    binding.layoutGuidePreview.layoutParams as FrameLayout.LayoutParams
                bubbleLp.width = bubbleW
                bubbleLp.height = totalBubbleH
                bubbleLp.leftMargin =
                    (cx - bubbleW / 2f).toInt()
                // Centring on (cx, cy) subtracts half the bubble size; the int conversion
                // truncates toward zero.
                bubbleLp.topMargin =
                    (cy - totalBubbleH / 2f).toInt()
                bubbleLp.gravity = Gravity.TOP or Gravity.START
                binding.layoutGuidePreview.layoutParams = bubbleLp

                // 图标尺寸与 labelPx 一致
                val avatarLp =
                    binding.avatar.layoutParams
                        as LinearLayout.LayoutParams
                // Assigning layoutParams back after changing them is what makes each view request
                // a new layout.
                avatarLp.width = labelPx
                avatarLp.height = labelPx
                binding.avatar.layoutParams = avatarLp
            }
            // Binds a camera preview with photo and video capture through CameraX, reusing capture
            // use cases the controller already holds.
            2 -> {
                val controller = first as VideoCameraController
                val future = second as ListenableFuture<ProcessCameraProvider>
                // Optional callback run only after a successful bind.
                val onBound = third as (() -> Unit)?
                val listener = controller.listener
                // Every step from getting the provider to notifying the listener runs inside
                // runCatching, so any throw is reported through listener.onError instead of
                // escaping run().
                runCatching {
                    // future.get() blocks until the camera provider future completes.
                    val provider = future.get()
                    controller.cameraProvider = provider
                    // Clears earlier bindings so the new set of use cases can be bound to the
                    // lifecycle owner.
                    provider.unbindAll()
                    val preview = Preview.Builder().build().also {
                        it.setSurfaceProvider(
                            controller.previewView.surfaceProvider
                        )
                    }
                    // An existing ImageCapture is kept and only gets the current rotation; a new
                    // one is built only when none exists.
                    val rotation = controller.targetRotation()
                    val existingCapture = controller.imageCapture
                    if (existingCapture == null) {
                        controller.imageCapture = ImageCapture.Builder()
                            .setCaptureMode(1)
                            .setTargetRotation(rotation)
                            .build()
                    } else {
                        existingCapture.targetRotation = rotation
                    }
                    // VideoCapture is built only once per controller and then reused on later
                    // binds.
                    if (controller.videoCapture == null) {
                        val recorder = Recorder.Builder()
                            .setQualitySelector(
                                QualitySelector.from(
                                    N.r_2.b
                                )
                            )
                            .build()
                        controller.videoCapture =
                            VideoCapture.withOutput(recorder)
                    }
                    val selector = CameraSelector.Builder()
                        .requireLensFacing(controller.lensFacing)
                        .build()
                    val imageCapture = controller.imageCapture
                    val videoCapture = controller.videoCapture
                    val owner = controller.lifecycleOwner
                    // Binding preview, photo and video together is tried first; if that throws,
                    // imageCapture is set to null and only preview plus video are bound, so later
                    // code must allow a missing ImageCapture.
                    val camera = if (imageCapture != null && videoCapture != null) {
                        // 同时绑定拍照用例失败时，去掉拍照用例后重试
                        runCatching {
                            provider.bindToLifecycle(
                                owner, selector, preview, imageCapture, videoCapture
                            )
                        }.getOrElse {
                            controller.imageCapture = null
                            provider.bindToLifecycle(owner, selector, preview, videoCapture)
                        }
                    } else {
                        // Without video capture there is nothing to bind, so this throws and the
                        // outer runCatching turns it into onError.
                        check(videoCapture != null) { "VideoCapture unavailable" }
                        provider.bindToLifecycle(owner, selector, preview, videoCapture)
                    }
                    // The bound camera is stored before onCameraBound, so that hook can read it.
                    controller.camera = camera
                    controller.onCameraBound()
                    listener.onReady()
                    onBound?.invoke()
                }.onFailure {
                    // A throwable with no message is reported as an empty string.
                    listener.onError(it.message ?: "")
                }
                // Runs after both success and failure, so the binding flag is always cleared once
                // this branch ends.
                controller.isBinding = false
            }
            // Starts an asynchronous geocode of the city name, passing the result to the callback;
            // the LatLng may be null.
            3 -> {
                AmapCityHelper.geocodeCityAsync(
                    first as Context, third as String,
                    second as (LatLng?) -> Unit
                )
            }
            // Passes the district search result to the city helper's handler on the thread that
            // runs this task.
            4 -> {
                `AmapCityHelper$fetchDistrictFromAmapIfNeeded$1$1`.onDistrictSearchedTask(
                    first as DistrictResult,
                    second as AmapCityHelper,
                    third as Context,
                )
            }
            // Plays a touch ripple plus a burst of particles centred on the anchor view, drawn as
            // temporary children of the container.
            5 -> {
                val anchorView = first as View
                val container = second as ViewGroup
                val preset = third as BaseBottomSheetFragmentStyle
                // Skips the effect when either view is detached, because coordinates and addView
                // are not meaningful then.
                if (!anchorView.isAttachedToWindow ||
                    !container.isAttachedToWindow
                ) return

                // anchorInParent：锚点中心相对于 container 左上角的坐标
                val anchorInParent: Pair<Float, Float> = run {
                    // Walks up the parent chain; if the container is an ancestor, the exact offset
                    // is taken from the view tree.
                    var child: View? = anchorView
                    while (child != null) {
                        if (child === container) {
                            val r = Rect()
                            anchorView.getDrawingRect(r)
                            // Maps the anchor's drawing rect into container coordinates, which
                            // accounts for scroll and layout offsets along the chain.
                            container.offsetDescendantRectToMyCoords(
                                anchorView, r
                            )
                            return@run Pair(
                                r.exactCenterX(), r.exactCenterY()
                            )
                        }
                        // A parent that is not a View, such as the view root, ends the walk.
                        child = child.parent as? View
                    }
                    // Fallback when the container is not an ancestor: the difference of on-screen
                    // positions, plus half the anchor size, gives the centre.
                    val anchorLoc = IntArray(2)
                    val parentLoc = IntArray(2)
                    anchorView.getLocationOnScreen(anchorLoc)
                    container.getLocationOnScreen(parentLoc)
                    Pair(
                        (anchorLoc[0] - parentLoc[0]).toFloat() +
                                anchorView.width / 2f,
                        (anchorLoc[1] - parentLoc[1]).toFloat() +
                                anchorView.height / 2f,
                    )
                }
                val (cx, cy) = anchorInParent

                val density = container.resources.displayMetrics.density
                // The ripple is 56dp square; at density 3 that is 168px, with a half size of 84
                // used for the pivot and centring.
                val waveSizePx = (56 * density).toInt()
                val halfPx = waveSizePx / 2f
                // mutate() gives this ripple its own drawable copy, so tinting it with the preset
                // colour does not change other users of the same resource.
                val wave = View(container.context).apply {
                    background = ContextCompat
                        .getDrawable(
                            container.context,
                            R.drawable.bg_reply_touch_area,
                        )
                        ?.mutate()
                        ?.apply {
                            colorFilter = PorterDuffColorFilter(
                                preset.color, PorterDuff.Mode.SRC_IN
                            )
                        }
                    // The ripple is only decoration, so it is hidden from accessibility and takes
                    // no clicks or focus.
                    importantForAccessibility =
                        View.IMPORTANT_FOR_ACCESSIBILITY_NO
                    isClickable = false
                    isFocusable = false
                    layoutParams = FrameLayout.LayoutParams(
                        waveSizePx, waveSizePx
                    )
                    pivotX = halfPx
                    pivotY = halfPx
                    x = cx - halfPx
                    y = cy - halfPx
                    // High elevation plus bringToFront keeps the ripple above the container's
                    // other children.
                    elevation = 24f
                }
                wave.alpha = 0.95f
                wave.scaleX = 0.35f
                wave.scaleY = 0.35f
                container.addView(wave)
                wave.bringToFront()

                // The ripple grows from 0.35 to 1.55 scale while fading out over 360ms, and the
                // listener removes the view when the animation ends.
                AnimatorSet().apply {
                    playTogether(
                        ObjectAnimator.ofFloat(
                            wave, View.SCALE_X, 0.35f, 1.55f
                        ),
                        ObjectAnimator.ofFloat(
                            wave, View.SCALE_Y, 0.35f, 1.55f
                        ),
                        ObjectAnimator.ofFloat(
                            wave, View.ALPHA, 0.95f, 0f
                        ),
                    )
                    duration = 360L
                    interpolator = DecelerateInterpolator()
                    addListener(ViewRemovingAnimatorListener(2, wave))
                    start()
                }

                // 沿发射方向四散飞出的粒子
                val batSizePx = (preset.size * density).toInt()
                val batHalf = batSizePx / 2f
                // Each particle starts 26 to 30dp from the centre and travels a further 18 to 28dp
                // outward.
                val innerRadius = 26f * density
                val outerRadius = 18f * density
                // A random start angle from 0 to 28 degrees rotates the whole ring, so repeated
                // taps do not look the same.
                val baseAngle = Random.nextFloat() * 28f
                var pi = 0
                // A count of 0 or less skips the loop and leaves only the ripple.
                while (pi < preset.count) {
                    // Particles are spread evenly around the circle with ±6 degrees of jitter;
                    // example: count 8, pi 2, base 10 gives about 90 + 10 = 100 degrees.
                    val angle = (360f / preset.count) * pi +
                            baseAngle + Random.nextFloat() * 12f - 6f
                    val rad = Math.toRadians(angle.toDouble())
                    val dx = cos(rad).toFloat()
                    val dy = sin(rad).toFloat()
                    val startDist =
                        innerRadius + Random.nextFloat() * 4f * density
                    val endDist =
                        startDist + outerRadius +
                                Random.nextFloat() * 10f * density
                    // The x and y values are the top-left corner, so half the particle size is
                    // subtracted from the point on the ray.
                    val startX = cx + dx * startDist - batHalf
                    val startY = cy + dy * startDist - batHalf
                    val endX = cx + dx * endDist - batHalf
                    val endY = cy + dy * endDist - batHalf

                    // Even particles use the main colour and odd ones the alternate colour.
                    val mainColor =
                        if (pi % 2 == 0) preset.color
                        else preset.altColor

                    // The when has no else, so SPARK and CONFETTI cover every preset; SPARK ends
                    // at scale 0.62 to 0.84, CONFETTI at 0.75 to 1.10.
                    val (minScale, scaleRange) = when (preset) {
                        BaseBottomSheetFragmentStyle.SPARK ->
                            0.62f to Random.nextFloat() * 0.22f
                        BaseBottomSheetFragmentStyle.CONFETTI ->
                            0.75f to Random.nextFloat() * 0.35f
                    }
                    val endScale =
                        minScale + scaleRange
                    // The start rotation follows the flight angle plus the preset's own rotation
                    // offset.
                    val startRot =
                        angle + preset.rotation

                    val bat = ImageView(container.context).apply {
                        setImageResource(preset.iconRes)
                        scaleType = ImageView.ScaleType.FIT_CENTER
                        setColorFilter(
                            mainColor, PorterDuff.Mode.SRC_IN
                        )
                        importantForAccessibility =
                            View.IMPORTANT_FOR_ACCESSIBILITY_NO
                        isClickable = false
                        isFocusable = false
                        layoutParams = FrameLayout.LayoutParams(
                            batSizePx, batSizePx
                        )
                        pivotX = batHalf
                        pivotY = batHalf
                        x = startX
                        y = startY
                        elevation = 25f
                    }
                    // Each particle starts invisible at 55% of its end scale, so the burst phase
                    // can pop it in.
                    bat.alpha = 0f
                    bat.scaleX = 0.55f * endScale
                    bat.scaleY = 0.55f * endScale
                    bat.rotation = startRot
                    container.addView(bat)
                    bat.bringToFront()

                    // Burst phase: fade in and grow to endScale in 100ms.
                    val burst = AnimatorSet().apply {
                        playTogether(
                            ObjectAnimator.ofFloat(
                                bat, View.ALPHA, 0f, 1f
                            ),
                            ObjectAnimator.ofFloat(
                                bat, View.SCALE_X,
                                0.55f * endScale, endScale
                            ),
                            ObjectAnimator.ofFloat(
                                bat, View.SCALE_Y,
                                0.55f * endScale, endScale
                            ),
                        )
                        duration = 100L
                    }
                    // Fly phase: move outward, fade out, shrink to 45% and spin 50 degrees over
                    // 480ms.
                    val fly = AnimatorSet().apply {
                        playTogether(
                            ObjectAnimator.ofFloat(
                                bat, View.X, startX, endX
                            ),
                            ObjectAnimator.ofFloat(
                                bat, View.Y, startY, endY
                            ),
                            ObjectAnimator.ofFloat(
                                bat, View.ALPHA, 1f, 0f
                            ),
                            ObjectAnimator.ofFloat(
                                bat, View.SCALE_X,
                                endScale, endScale * 0.45f
                            ),
                            ObjectAnimator.ofFloat(
                                bat, View.SCALE_Y,
                                endScale, endScale * 0.45f
                            ),
                            ObjectAnimator.ofFloat(
                                bat, View.ROTATION,
                                startRot, startRot + 50f
                            ),
                        )
                        duration = 480L
                        interpolator =
                            AccelerateDecelerateInterpolator()
                    }
                    // The two phases run in sequence; each particle starts 6ms after the previous
                    // one, and its listener removes the view when done.
                    AnimatorSet().apply {
                        playSequentially(burst, fly)
                        startDelay = pi.toLong() * 6L
                        addListener(ViewRemovingAnimatorListener(0, bat))
                        start()
                    }
                    pi++
                }
            }
            // Sizes a tap-catching placeholder over the top of the comment sheet's container and
            // then shows the sheet.
            6 -> {
                val overlay = first as CommentSheetController2
                val binding = second as CommentSheetBinding
                val s = third as CommentMetrics
                val ref = IntArray(2)
                binding.root.getLocationOnScreen(ref)
                val anchor = IntArray(2)
                val container = overlay.container
                container.getLocationOnScreen(anchor)
                val holderBottomY = container.height

                // The placeholder is created once, inserted at index 0 so it sits under the
                // sheet's other children, and cached on the controller for later calls.
                var placeholder = overlay.placeholderView
                if (placeholder == null) {
                    placeholder = View(container.context).apply {
                        isClickable = true
                        isFocusable = true
                        // Tapping the area above the sheet closes it.
                        setOnClickListener {
                            overlay.dismiss()
                        }
                    }
                    container.addView(
                        placeholder,
                        0,
                        FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT,
                            Gravity.TOP,
                        ),
                    )
                    overlay.placeholderView = placeholder
                }
                // A negative stage height is clamped to 0, which hides the placeholder.
                val placeholderHeight = s.videoStageHeightPx.coerceAtLeast(0)
                val lp = placeholder.layoutParams as FrameLayout.LayoutParams
                lp.height = placeholderHeight
                lp.gravity = Gravity.TOP
                placeholder.layoutParams = lp
                // Shown only when there is real height and the sheet is not expanded; an expanded
                // sheet needs no tap area.
                placeholder.visibility =
                    if (placeholderHeight > 0 && !overlay.expanded)
                        View.VISIBLE else View.GONE
                overlay.onShow()
            }
            // Binds preview plus a freshly built video capture for the publish camera; unlike
            // branch 2, it has no photo use case and replaces videoCapture on every bind.
            7 -> {
                val binding = first as CameraPreviewController
                val future = second as ListenableFuture<ProcessCameraProvider>
                val result = third as (() -> Unit)?
                runCatching {
                    // Blocks until the provider future completes; any throw from here to the
                    // callback goes to onFailure.
                    val provider =
                        future.get()
                    binding.cameraProvider = provider
                    provider.unbindAll()
                    val preview = Preview.Builder().build().also {
                        it.setSurfaceProvider(
                            binding.previewView.surfaceProvider
                        )
                    }
                    val recorder = Recorder.Builder()
                        .setQualitySelector(
                            QualitySelector.from(
                                N.r_2.b
                            )
                        )
                        .build()
                    val capture =
                        VideoCapture.withOutput(recorder)
                    binding.videoCapture = capture
                    val selector = CameraSelector.Builder()
                        .requireLensFacing(binding.lensFacing)
                        .build()
                    // The bound camera is stored before onCameraBound runs, so the hook can use
                    // it.
                    binding.camera = provider.bindToLifecycle(
                        binding.lifecycleOwner, selector, preview, capture
                    )
                    binding.onCameraBound()
                    result?.invoke()
                }.onFailure {
                    // Failures go to the owning activity's error display, with an empty string
                    // when the throwable has no message.
                    val activity = binding.activity
                    activity.showError(it.message ?: "")
                }
            }
            8 -> {
                val activity = second as ImCallActivity
                val state = third as ImCallUiState
                // Passes the first slot as is, uncast, with the activity and new call UI state to
                // the static renderer.
                ImCallActivity.renderCallState(first, activity, state)
            }
            9 -> {
                val activeFlag = first as Ref.BooleanRef
                val view = third as TextView
                // The flag is set before the call below, so the code sharing this BooleanRef sees
                // it as active from now on.
                activeFlag.element = true
                // Asks the text view's parents not to intercept touch events.
                SystemNotifyListAdapter.requestParentsDisallowIntercept(view, true)
            }
            10 -> {
                // 解码失败也要回到主线程处理结果
                val scanner = first as DeviceScanner
                val uri = second as Uri
                val requestKey = third as String?
                val decoded = runCatching {
                    // Any exception while decoding becomes a null result instead of ending the
                    // task.
                    Router.getDecodedBitmapText(
                        scanner.activity,
                        uri,
                        requestKey,
                        2048,
                    )
                }.getOrNull()
                // The decoded text, which may be null, is handed to the scanner through a task
                // posted on its root view.
                scanner.rootView.post(PostedRunnable(24, decoded, scanner))
            }
            11 -> {
                val guard = first as AtomicBoolean
                val fragment = second as ChatFragment
                val action = third as (() -> Unit)
                // The compare-and-set lets the action run once at most, even if this task and
                // another path both race to fire it.
                if (guard.compareAndSet(false, true)) {
                    // The fallback task reference is cleared before the action runs.
                    fragment.readyFallbackTask = null
                    action.invoke()
                }
            }
            12 -> {
                val fragment = first as ChatFragment
                val snapshot = second as RecyclerView
                val lm = third as LinearLayoutManager
                // Does nothing unless auto-scroll is on, so a user reading older messages is not
                // pulled down.
                if (fragment.isAutoScrollEnabled) {
                    // With an empty adapter lastPosition is 0, which is not in 0 until 0, so
                    // target becomes null.
                    val lastPosition = (fragment.chatAdapter.itemCount - 1).coerceAtLeast(0)
                    val target: ChatMessage? = if (lastPosition in 0 until fragment.chatAdapter.itemCount) {
                        fragment.chatAdapter.getItem(lastPosition)
                    } else null
                    // Some messages are scrolled to by the message itself; otherwise scrolling is
                    // by position.
                    if (ChatFragment.shouldScrollToMessage(target)) {
                        fragment.scrollToMessage(snapshot, target)
                    } else {
                        fragment.scrollToPositionSafely(snapshot, lm, lastPosition)
                    }
                    // Runs after either scroll path.
                    fragment.afterScrollToLatest()
                }
            }
            13 -> {
                @Suppress("UNCHECKED_CAST")
                val details = first as List<VoicePlaybackListener>
                // Slot three holds the id that started playing and slot two the id that stopped;
                // either may be null.
                val playedId = third as String?
                val stoppedId = second as String?
                for (listener in details) {
                    // Each listener must also be a TaggedValue; the type tag picks how the update
                    // is applied.
                    val entry = listener as TaggedValue
                    when (entry.type) {
                        0 -> {
                            // Type 0 means the favourite detail screen, which handles both ids
                            // itself.
                            MessageFavoriteDetailActivity.onVoicePlayStateChanged(
                                entry.value as MessageFavoriteDetailActivity,
                                playedId, stoppedId
                            )
                        }
                        else -> {
                            val adapter = entry.value as ChatAdapter
                            // A linked set drops a duplicate when both ids are equal, so that row
                            // is refreshed once, in insertion order.
                            val changedIds = linkedSetOf<String>()
                            playedId?.let { id -> changedIds.add(id) }
                            stoppedId?.let { id -> changedIds.add(id) }
                            changedIds.forEach { uiKey ->
                                val position = adapter.data.indexOfFirst {
                                    it.id == uiKey || it.clientMsgId == uiKey
                                }
                                // A row matches by server id or client id; only the first match is
                                // refreshed, and an id not in the list is skipped.
                                if (position >= 0) adapter.notifyItemChanged(position)
                            }
                        }
                    }
                }
            }
            14 -> {
                val holder = first as MallFlowLayout
                val list = second as List<*>
                val configure = third as (Any?, List<*>, Int) -> Unit
                // Tags are laid out only once the layout has a width; at width 0 this does nothing
                // and nothing retries.
                if (holder.width > 0) TagFlowBinder.fillTags(holder, list, configure, holder.width)
            }
            15 -> {
                val listView = first as LinearLayout
                val tabRow = second as LinearLayout
                val defaultTabCorner = third as LinearLayout
                // A measured row is arranged at once; otherwise a global-layout listener does it
                // after the next layout pass.
                if (listView.width > 0) {
                    SpecSelectSheet.arrangeSpecRow(listView, tabRow, defaultTabCorner)
                } else {
                    listView.viewTreeObserver.addOnGlobalLayoutListener(
                        LayoutReadyListener(listView, tabRow, defaultTabCorner, 0)
                    )
                }
            }
            16 -> {
                val items = first as MediaPreviewOverlay
                val pager = second as ViewPager2
                val views = third as PreviewViews
                // Refreshes the preview for the pager's views, passing a fixed 0 as its first
                // argument.
                MediaPreviewOverlay.updatePreview(0, pager, items, views)
            }
            17 -> {
                val view = first as RecyclerView
                val gridAdapter = second as MineVideoGridAdapter
                val onLoadMore = third as (() -> Unit)
                // Asks for more items when the last visible item is within the last four or the
                // list cannot scroll further down; an empty adapter never asks.
                val total = gridAdapter.itemCount
                if (total > 0) {
                    // Without a GridLayoutManager no position can be read, so nothing is loaded.
                    val layoutManager = view.layoutManager as? GridLayoutManager
                    val needLoadMore: Boolean = if (layoutManager != null) {
                        val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                        // Example: 20 items, last visible index 16 gives 16 >= 16, which is near
                        // the bottom.
                        val isNearBottom = lastVisibleItem >= total - 4
                        // Also covers a short list that fills less than one screen and so can
                        // never reach the bottom by scrolling.
                        val noScroll = !view.canScrollVertically(1)
                        isNearBottom || noScroll
                    } else false
                    // Calls the callback each time this runs under these conditions; this branch
                    // does not guard against duplicate loads.
                    if (needLoadMore) onLoadMore.invoke()
                }
            }
            else -> {
                // Handles a possible change of network transport for the call session.
                val monitor = first as NetworkMonitor
                val previousType = third as String
                val source = second as String
                // Skips when monitoring has not started or a switch is already being handled.
                if (!monitor.started || monitor.switching) return
                // The active network is read again here, so the type reflects the current state
                // rather than the one at post time.
                val newType = monitor.classifyNetwork(
                    monitor.connectivityManager.activeNetwork
                )
                // A lost network or an unchanged type is not treated as a switch, so only a real
                // change to a live transport goes further.
                if (newType == "none" ||
                    newType == previousType ||
                    newType == monitor.currentType
                ) return
                monitor.log(
                    "transport changed $previousType → $newType source=$source"
                )
                // The type and network are recorded before the restart, so later checks compare
                // against the new transport.
                monitor.currentType = newType
                monitor.activeNetwork = monitor.connectivityManager.activeNetwork
                val session = monitor.session
                val call = session.callController
                val callState = call.state.value
                val phase = callState.phase
                // A restart is needed only while the call is connecting or connected; other phases
                // just record the new transport.
                val inCall = phase == CallPhase.CONNECTING ||
                        phase == CallPhase.IN_CALL
                if (inCall && newType != "none") {
                    monitor.log(
                        "active network transport $previousType → $newType" +
                                " >>> WS + ICE restart phase=${phase.name}"
                    )
                    // Only an established call reports media as reconnecting; a call still
                    // connecting keeps its state.
                    if (phase == CallPhase.IN_CALL) {
                        call.setMediaState(
                            CallMediaState.RECONNECTING_MEDIA,
                        )
                    }
                    // The signalling and ICE restart runs as a coroutine in the call's scope, so
                    // this task returns without waiting for it.
                    call.scope.launch {
                        call.restartSignalingAndIce()
                    }
                }
            }
        }
    }
}
