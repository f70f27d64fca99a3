/*
 * Shows a camera QR scanner inside the activity's innerFrame. initView stores a
 * ScanSession.cacheStore whose callback sends the scanned string to qrScanCoordinator, inflates
 * the scanner layout and requests the camera permission. Either the direct permission callback or
 * the launcher result then calls setupScanner, which builds one QrScanController, wires its views
 * and click listeners, and waits for the camera provider future. onDestroy stops the scan line,
 * turns the torch off and clears the ScanSession statics so they no longer point at this activity.
 */
package com.ixrivel.feature.im.publicspace.scan

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.base2.BaseHiltActivity
import app.ui.binding2.FramePairBinding
import app.gesture.GestureHelper as CacheStore
import com.ixrivel.feature.im.R
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.lifecycle.ProcessCameraProvider
import app.location2.TrackingPage as IntValued
import app.location2.MediaPermissionHelper
import app.qrscan.ScanAlbumLauncher as CallPhase
import app.feedback.ScanFeedback
import app.qrscan.QrScanController
import app.qrscan.QrScanHandler
import app.qrscan.ScanClickListener
import app.qrscan.ScanResultCallback
import app.qrscan.ScanViewRunnable
import androidx.core.content.ContextCompat as ContextCompatHelper
import app.util3.ScanSession
import windowstyle.WindowStyleHelper

class ImQrScanActivity
    : BaseHiltActivity<FramePairBinding>(FramePairBinding::inflate) {

    companion object {
        const val DEFAULT_VALUE = 0

        fun setupScanner(
            qrScanActivity: ImQrScanActivity
        ) {
            // Both permission paths can call this, and the guard keeps it to one controller.
            if (qrScanActivity.scanner != null) return
            // overlayView is null before initView and after onDestroy, and setup is skipped then.
            val overlay = qrScanActivity.overlayView ?: return
            val controller = overlay.let {
                QrScanController(qrScanActivity, it)
            }
            // Reuses the store set in initView and falls back to a fresh default one if it has
            // been cleared.
            val gestureHelper = ScanSession.cacheStore ?: CacheStore()
            controller.gestureHelper = gestureHelper

            val rootView = controller.rootView
            controller.previewView = rootView.findViewById(R.id.surface_preview)
            controller.tipView = rootView.findViewById(R.id.tv_scan_tip)
            controller.fileScanTipView = rootView.findViewById(R.id.tv_file_scan_tip)
            controller.lineImageView = rootView.findViewById(R.id.iv_line)
            controller.mCustomGestureDetectorView = rootView.findViewById(R.id.gesture_detector_view)
            controller.ivFlashImageView = rootView.findViewById(R.id.iv_flash)
            controller.ivAlbumImageView = rootView.findViewById(R.id.iv_album)

            // The layout's own back icon is hidden; the activity header's back button, enabled in
            // initView, is used instead.
            rootView.findViewById<View>(R.id.iv_back)?.apply {
                visibility = View.GONE
            }
            val activity = controller.activity
            controller.tipView.text = activity.getString(R.string.we_can_scan_certificate_on_body_alcohol_check)
            rootView.findViewById<View>(R.id.iv_tool_frame)?.apply {
                visibility = View.GONE
            }

            // 隐藏与工具框同级的小圆点视图
            rootView.findViewById<View>(R.id.iv_tool_frame)?.let { anchor ->
                val container = (anchor.parent as? ViewGroup) ?: return@let
                // maxDotSize is 6dp in pixels, e.g. 18 at density 3.0. Only non-ViewGroup siblings
                // with explicit width and height in 1..18 are hidden; MATCH_PARENT (-1),
                // WRAP_CONTENT (-2) and 0 fall outside the range and stay visible.
                val maxDotSize = (6 * activity.resources.displayMetrics.density).toInt()
                for (indexValue in 0 until container.childCount) {
                    val child = container.getChildAt(indexValue)
                    // Identity comparison skips the anchor itself, and nested containers are never
                    // hidden.
                    if (child === anchor || child is ViewGroup) continue
                    val lp = child.layoutParams ?: continue
                    val w = lp.width
                    val h = lp.height
                    if (w in 1..maxDotSize && h in 1..maxDotSize) {
                        child.visibility = View.GONE
                    }
                }
            }

            // The scan line's default height is the full display height in pixels.
            controller.defaultLineHeight = activity.resources.displayMetrics.heightPixels

            ScanFeedback.instance.init(activity)
            controller.mCustomGestureDetectorView.setCustomTouchListener(controller.scanLineListener)
            controller.ivFlashImageView.setOnClickListener(
                ScanClickListener(controller, 0))

            // The album button is shown only when the store has a cached value.
            if (gestureHelper.cachedValue != null) {
                controller.ivAlbumImageView.visibility = View.VISIBLE
            } else {
                controller.ivAlbumImageView.visibility = View.GONE
            }

            controller.ivAlbumImageView.setOnClickListener(
                ScanClickListener(controller, 1))
            controller.fileScanTipView.setOnClickListener(
                ScanClickListener(controller, 2))

            // getInstance resolves asynchronously; ScanViewRunnable runs on the main executor once
            // the provider is ready.
            val resolverFuture = ProcessCameraProvider.getInstance(activity)
            controller.cameraProviderFuture = resolverFuture
            resolverFuture.addListener(
                ScanViewRunnable(
                    controller, 0), ContextCompatHelper.getMainExecutor(activity))
            // Assigned last, so the guard above blocks only after a complete setup.
            qrScanActivity.scanner = controller
        }

    }

    // Read inside the scan result callback; if it is unassigned when a result arrives, the access
    // throws.
    lateinit var qrScanCoordinator: QrScanHandler

    // AndroidX requires registration before the activity starts, which a property initializer
    // guarantees. A denied permission leaves the scanner unset.
    val scanResultLauncher
     = registerForActivityResult(
        ActivityResultContracts.RequestPermission()) { granted -> if (granted) setupScanner(this) }

    private var scanner: QrScanController? = null
    private var overlayView: View? = null

    override fun initData() {
    }


    override fun initObserver() {
    }

    override fun setupImmersionBar() {
        MediaPermissionHelper.setStatusBarStyle(
            this, false, binding.rootView.findViewById<View>(
                R.id.status_bar_view), null, false, null, null, 0)
    }

    override fun isFitsSystemWindows(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // The window style is applied before super.onCreate runs.
        WindowStyleHelper.setWindowStyle(this.window, false)
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        binding.rootView.findViewById<View>(R.id.header_container)
            ?.setBackgroundColor(Color.TRANSPARENT)
        binding.rootView.findViewById<TextView>(R.id.tv_nav_title)?.setTextColor(Color.WHITE)
        binding.rootView.findViewById<ImageView>(R.id.iv_nav_back)?.setImageResource(R.drawable.ic_left_back_light)

        setTitleText(R.string.scan)
        setBackVisible(true)

        // Must run before setupScanner, which reads ScanSession.cacheStore. The callback casts
        // content to String and throws for any other type.
        ScanSession.cacheStore = CacheStore(true, 0, CallPhase(this),
            ScanResultCallback { content: Any? -> qrScanCoordinator.handleScanResult(this, content as String) })
        // With attachToRoot true, inflate returns binding.innerFrame itself, so overlayView is the
        // container that holds the scanner layout.
        overlayView = layoutInflater.inflate(
            R.layout.layout_scanner_view, binding.innerFrame, true)

        val permissionName = IntValued.QR_SCAN_CAMERA
        val permissionCallback = { setupScanner(this) }
        // Both the launcher and the direct callback are handed over, so setup can come from either
        // path.
        MediaPermissionHelper.requestSinglePermission(
            this, permissionName, scanResultLauncher, permissionCallback)
    }

    override fun onDestroy() {
        // The scanner is shut down while still referenced, before the statics below are cleared.
        scanner?.apply {
            stopScanLine()
            toggleTorch(false)
        }
        scanner = null
        overlayView = null
        // The stored callback captures this activity, so clearing it stops the destroyed activity
        // being reached through ScanSession.
        ScanSession.cacheStore = null
        ScanSession.scanCallback = null
        ScanSession.scanState = null
        super.onDestroy()
    }
}
