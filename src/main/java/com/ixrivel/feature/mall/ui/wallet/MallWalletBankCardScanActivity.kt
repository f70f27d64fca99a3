/*
 * Opens the back camera once permission is granted and reads bank card numbers from live frames
 * with ML Kit text recognition. Frames go from CameraX ImageAnalysis on a single background thread
 * to analyzeFrame. That method lets only one recognition run at a time, using the analyzing flag,
 * and drops every frame after a result, using the finished flag. Each recognized frame offers the
 * line with the most digits to onCandidate. Once the same number appears in two consecutive
 * recognitions, the screen returns it under EXTRA_CARD_NO with RESULT_OK and finishes. A torch
 * button switches the flash when the camera has one.
 */
package com.ixrivel.feature.mall.ui.wallet

import android.annotation.SuppressLint
import mall.wallet.ui.BankCardScanClickListener
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.view.WindowCompat
import app.location2.MediaPermissionHelper
import app.location2.TrackingPage
import app.mall.wallet.R
import app.util3.ContextCompatHelper
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.TextRecognizer
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import mall.wallet.ui.BankCardScanAction
import mall.wallet.ui.BankCardScanCallback
import mall.wallet.ui.BankCardScanBindingFactory
import mall.wallet.ui.MallWalletBankCardScanActivityBase
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

@Route(path = "/mall/wallet/scan_bank_card")
class MallWalletBankCardScanActivity : MallWalletBankCardScanActivityBase(BankCardScanBindingFactory) {

    private var camera: Camera? = null

    /**
     * Runs the analyzer off the main thread and is shut down in onDestroy.
     */
    private val analysisExecutor =
        Executors.newSingleThreadExecutor()

    private val textRecognizer: TextRecognizer =
        TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)

    /**
     * True while a recognition is in flight. Frames that arrive in the meantime are closed and
     * skipped.
     */
    private val analyzing = AtomicBoolean(false)

    /**
     * Set once, when a stable number is accepted. From then on every frame and every candidate is
     * ignored.
     */
    private val finished = AtomicBoolean(false)

    /**
     * lastCandidate and candidateHits count how many consecutive recognitions produced the same
     * number.
     */
    private var lastCandidate: String? = null

    private var candidateHits = 0

    private val cameraPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(), BankCardScanCallback(this) as ActivityResultCallback<Boolean>)

    override fun isFitsSystemWindows(): Boolean = false

    /**
     * Turns off decor fitting before super.onCreate, so the base class sets up the window edge to
     * edge. This matches isFitsSystemWindows returning false.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        // 隐藏取景框自带的扫描线，改用 bg_invoice_ocr_grey_frame 灰色框
        binding.root.findViewById<View>(app.business.invoice.R.id.viewfinder_laser)
            ?.setBackgroundColor(Color.TRANSPARENT)
        // The viewfinder views are looked up with safe calls, so any that are missing from the
        // layout are skipped.
        binding.root.findViewById<android.widget.TextView>(app.business.invoice.R.id.viewfinder_hint)
            ?.setTextColor(Color.WHITE)
        binding.root.findViewById<android.widget.ImageView>(app.business.invoice.R.id.viewfinder_frame)
            ?.setImageResource(R.drawable.bg_invoice_ocr_grey_frame)
        setTitleText(R.string.mall_wallet_bank_scan_title)
        setBackVisible(true)

        binding.ivTorch.setOnClickListener(BankCardScanClickListener(this, 0))
        binding.torchToggle.setOnClickListener(BankCardScanClickListener(this, 1))

        // Starting the camera goes through the permission flow. Nothing is bound until that flow
        // completes.
        ensureCameraPermissionAndStart()
    }

    override fun initData() {
    }

    override fun initObserver() {
    }

    override fun setupImmersionBar() {
        MediaPermissionHelper.setStatusBarStyle(
            this,
            false,
            binding.root.findViewById(app.ui.R.id.topbar_common),
            null,
            false,
            null,
            null,
            0,
        )
    }

    private fun ensureCameraPermissionAndStart() {
        MediaPermissionHelper.requestSinglePermission(
            this,
            TrackingPage.QR_SCAN_CAMERA,
            cameraPermissionLauncher,
            BankCardScanAction(this, 3),
        )
    }

    fun bindCamera() {
        val future = ProcessCameraProvider.getInstance(this)
        // The listener runs on the main executor, so future.get() returns the provider that is
        // already resolved, and the views can be touched safely.
        future.addListener({
            val cameraProvider = future.get()
            val preview = androidx.camera.core.Preview.Builder().build().apply {
                setSurfaceProvider(binding.previewView.surfaceProvider)
            }
            // KEEP_ONLY_LATEST drops frames that back up while a recognition is running, instead
            // of queueing them.
            val analysis = ImageAnalysis.Builder()
                .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                .build()
                .apply { setAnalyzer(analysisExecutor, BankCardScanCallback(this@MallWalletBankCardScanActivity)) }

            // Unbinds any earlier use cases so that rebinding does not stack a second preview and
            // analysis.
            cameraProvider.unbindAll()
            camera = cameraProvider.bindToLifecycle(
                this,
                CameraSelector.DEFAULT_BACK_CAMERA,
                preview,
                analysis,
            )
            // Resets the torch icon to off, which suits a freshly bound camera.
            updateTorchUi(false)
        }, ContextCompatHelper.getMainExecutor(this))
    }

    @SuppressLint("UnsafeOptInUsageError")
    private fun analyzeFrame(imageProxy: androidx.camera.core.ImageProxy) {
        // Every early return closes the ImageProxy. CameraX delivers no new frames until the
        // current one is closed.
        if (finished.get()) {
            imageProxy.close()
            return
        }
        // compareAndSet lets exactly one frame through while no recognition is pending.
        if (!analyzing.compareAndSet(false, true)) {
            imageProxy.close()
            return
        }
        val mediaImage = imageProxy.image
        if (mediaImage == null) {
            // The flag is cleared here as well; otherwise a null image would block analysis for
            // good.
            analyzing.set(false)
            imageProxy.close()
            return
        }
        val inputImage = InputImage.fromMediaImage(
            mediaImage,
            imageProxy.imageInfo.rotationDegrees,
        )
        textRecognizer.process(inputImage)
            .addOnSuccessListener { visionText ->
                // 取数字最多的一行作为候选卡号
                val cardNo = visionText.textBlocks
                    .flatMap { it.lines }
                    .map { line -> line.text.filter { it.isDigit() } }
                    .maxByOrNull { it.length }
                    .orEmpty()
                if (cardNo.isNotEmpty()) onCandidate(cardNo)
            }
            .addOnCompleteListener {
                // Runs after both success and failure. It releases the in-flight flag and closes
                // the frame only after ML Kit has finished with its image.
                analyzing.set(false)
                imageProxy.close()
            }
    }

    /**
     * Called from the Task success listener, which by default runs on the main thread.
     */
    fun onCandidate(cardNo: String) {
        if (finished.get()) return
        // For example, the first frame reading "6222…" sets hits to 1 and returns. A second
        // identical reading reaches 2 and is accepted. A different number in between resets the
        // count to 1.
        if (cardNo == lastCandidate) {
            candidateHits++
        } else {
            lastCandidate = cardNo
            candidateHits = 1
        }
        if (candidateHits < STABLE_HIT_COUNT) return
        // compareAndSet ensures that only one result is ever set, even if another candidate gets
        // past the check above.
        if (!finished.compareAndSet(false, true)) return
        runOnUiThread {
            setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_CARD_NO, cardNo))
            finish()
        }
    }

    private fun toggleTorch() {
        val bound = camera ?: return
        if (!bound.cameraInfo.hasFlashUnit()) return
        // The torch is turned on unless the current torch state equals 1. The icon is updated
        // right away instead of waiting for the camera to report.
        val next = bound.cameraInfo.torchState.value != 1
        bound.cameraControl.enableTorch(next)
        updateTorchUi(next)
    }

    private fun updateTorchUi(on: Boolean) {
        binding.ivTorch.setImageResource(if (on) R.drawable.ic_v2_photo_queue_flash else R.drawable.ic_flash)
    }

    /**
     * Stops the analysis thread and releases the recognizer before the base class tears down.
     */
    override fun onDestroy() {
        analysisExecutor.shutdown()
        textRecognizer.close()
        super.onDestroy()
    }

    companion object {
        /**
         * Both torch controls route to the same toggle.
         */
        @JvmStatic fun onTorchButtonClicked(a: MallWalletBankCardScanActivity, v: View) = a.toggleTorch()
        @JvmStatic fun onTorchToggleClicked(a: MallWalletBankCardScanActivity, v: View) = a.toggleTorch()
        @JvmStatic fun onImageAvailable(a: MallWalletBankCardScanActivity, image: androidx.camera.core.ImageProxy) = a.analyzeFrame(image)
        /**
         * Dismisses and clears any pending permission dialog, then runs the granted or the denied
         * action.
         */
        @JvmStatic fun onCameraPermissionResult(a: MallWalletBankCardScanActivity, granted: Boolean) {
            val onGranted: () -> Unit = BankCardScanAction(a, 0)
            val onDenied: () -> Unit = BankCardScanAction(a, 2)
            MediaPermissionHelper.pendingDialog?.dismiss()
            MediaPermissionHelper.pendingDialog = null
            if (granted) onGranted() else onDenied()
        }
        /**
         * The add-card screen reads the scanned digits from the result under this key.
         */
        const val EXTRA_CARD_NO = "extra_bank_card_no"

        /** 连续两帧识别到同一张卡才回传（防抖）。 */
        private const val STABLE_HIT_COUNT = 2
    }
}
