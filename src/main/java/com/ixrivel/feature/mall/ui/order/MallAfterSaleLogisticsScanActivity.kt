package com.ixrivel.feature.mall.ui.order

import android.animation.ValueAnimator
import android.content.Intent
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import app.location2.MediaPermissionHelper
import app.location2.TrackingPage
import app.mall.order.LogisticsScanActions
import app.mall.order.LogisticsScanCallbacks
import app.mall.order.MallAfterSaleLogisticsScanBaseActivity
import app.mall.order.ScanActivityClickListener
import app.mall.order.ScanOverlayAnimListener
import app.util3.ContextCompatHelper
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.common.InputImage
import com.ixrivel.feature.mall.R
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

/** Scans a return parcel's tracking number and hands it back in [EXTRA_TRACKING_NO]. */
@Route(path = "/mall/order/after_sale_scan_logistics")
class MallAfterSaleLogisticsScanActivity : MallAfterSaleLogisticsScanBaseActivity() {

    companion object {
        const val EXTRA_TRACKING_NO = "extra_logistics_tracking_no"

        @JvmStatic
        fun analyzeFrameFor(activity: MallAfterSaleLogisticsScanActivity, image: ImageProxy) = activity.analyzeFrame(image)

        @JvmStatic
        fun onCameraPermissionResult(activity: MallAfterSaleLogisticsScanActivity, granted: Boolean) {
            MediaPermissionHelper.pendingDialog?.dismiss()
            MediaPermissionHelper.pendingDialog = null
            LogisticsScanActions(activity, if (granted) 0 else 2).invoke()
        }

        @JvmStatic
        fun onTorchButtonClick(activity: MallAfterSaleLogisticsScanActivity, view: View) = activity.toggleTorch()

        @JvmStatic
        fun onCloseButtonClick(activity: MallAfterSaleLogisticsScanActivity, view: View) = activity.finish()
    }

    private var camera: Camera? = null
    private val analysisExecutor = Executors.newSingleThreadExecutor()
    private val analyzing = AtomicBoolean(false)
    private val finished = AtomicBoolean(false)
    private val scannerLazy = lazy { BarcodeScanning.getClient() }
    private val scanner by scannerLazy
    private val scanAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = 2000L
        repeatCount = ValueAnimator.INFINITE
    }
    private val cameraPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), LogisticsScanCallbacks(this))

    override fun initView() {
        setTitleText(R.string.mall_after_sale_scan_logistics_title)
        setBackVisible(true)
        binding.imageView.setOnClickListener(ScanActivityClickListener(this, 0))
        val overlay = binding.root.findViewById<MallAfterSaleLogisticsScanOverlayView>(R.id.scan_overlay)!!
        scanAnimator.addUpdateListener(ScanOverlayAnimListener(overlay, 0))
        scanAnimator.start()
        MediaPermissionHelper.requestSinglePermission(
            this, TrackingPage.LOGISTICS_BARCODE_SCAN, cameraPermissionLauncher, LogisticsScanActions(this, 0),
        )
    }

    override fun initData() {
    }

    override fun onDestroy() {
        scanAnimator.cancel()
        analysisExecutor.shutdown()
        if (scannerLazy.isInitialized()) scanner.close()
        super.onDestroy()
    }

    fun bindCamera() {
        val future = ProcessCameraProvider.getInstance(this)
        future.addListener({
            val provider = future.get()
            val preview = Preview.Builder().build().apply { setSurfaceProvider(binding.previewView.surfaceProvider) }
            val analysis = ImageAnalysis.Builder()
                .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                .build()
                .apply { setAnalyzer(analysisExecutor, LogisticsScanCallbacks(this@MallAfterSaleLogisticsScanActivity)) }
            provider.unbindAll()
            camera = provider.bindToLifecycle(this, CameraSelector.DEFAULT_BACK_CAMERA, preview, analysis)
        }, ContextCompatHelper.getMainExecutor(this))
    }

    @androidx.annotation.OptIn(androidx.camera.core.ExperimentalGetImage::class)
    fun analyzeFrame(image: ImageProxy) {
        val media = image.image
        // One frame is decoded at a time; later frames are dropped until it finishes.
        if (media == null || finished.get() || !analyzing.compareAndSet(false, true)) {
            image.close()
            return
        }
        scanner.process(InputImage.fromMediaImage(media, image.imageInfo.rotationDegrees))
            .addOnSuccessListener { codes -> codes.firstNotNullOfOrNull { it.rawValue }?.let { runOnUiThread { onCandidate(it) } } }
            .addOnCompleteListener {
                image.close()
                analyzing.set(false)
            }
    }

    /** A decoded code: blank ones are skipped; the first other one is the tracking number. */
    fun onCandidate(code: String) {
        val trackingNo = code.trim()
        if (trackingNo.isEmpty() || !finished.compareAndSet(false, true)) return
        binding.statusText.text = trackingNo
        setResult(RESULT_OK, Intent().putExtra(EXTRA_TRACKING_NO, trackingNo))
        finish()
    }

    fun toggleTorch() {
        val bound = camera ?: return
        val on = bound.cameraInfo.torchState.value != 1
        bound.cameraControl.enableTorch(on)
        binding.imageView.isSelected = on
    }
}
