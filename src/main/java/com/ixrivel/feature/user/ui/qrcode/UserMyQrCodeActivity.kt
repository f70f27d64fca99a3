/*
 * Shows the signed-in user's QR card and lets them save it to the photo album or pass it to the
 * share handler. Each emission of the view model's page state, collected only while the screen is
 * STARTED, rebinds the avatar, nickname, hint and QR image; the QR comes back from the decoder
 * either as a URL loaded through Glide or as a ready bitmap. Saving and sharing both snapshot the
 * card layout into a bitmap. Saving needs the card to be laid out already, while sharing waits for
 * a layout pass. Saving writes a PNG through MediaStore and deletes the row again if any step
 * fails.
 */
package com.ixrivel.feature.user.ui.qrcode

import android.view.View
import app.qrcode.QrActionClickListener
import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.Typeface
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.deeplink.QrResultType
import app.location2.GlideHelper
import app.location2.InsetsPaddingListener
import app.location2.ToastHelper
import app.qrcode.HiltActivityBase
import app.qrcode.QrCodeClickHandler
import app.qrscan.QrScanHandler
import app.showcase.ActivityUserMyQrCodeBinding
import app.util3.CardViewSnapshot
import app.util3.ImageDecoder2
import com.alibaba.android.arouter.facade.annotation.Route
import com.ixrivel.feature.user.R
import com.ixrivel.feature.user.model.UserMyQrCodeViewModel
import kotlinx.coroutines.launch

/** 我的二维码：展示个人资料与二维码，支持保存到相册。 */
@Route(path = "/user/my_qr_code")
class UserMyQrCodeActivity : HiltActivityBase<ActivityUserMyQrCodeBinding>(ActivityUserMyQrCodeBinding::inflate) {

    /**
     * Must be assigned before the scan icon is tapped; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var qrScanCoordinator: QrScanHandler
    /**
     * Created lazily, scoped to this activity, and kept across configuration changes.
     */
    val viewModel: UserMyQrCodeViewModel by viewModels()

    // 好友选择页的返回结果无需处理
    val pickFriendLauncher = registerForActivityResult(StartActivityForResult()) { }

    override fun initView() {
        applyTitleStyle()
        applyCardTextStyles()
        setTitleText(R.string.qr_code_title)
        setBackVisible(true)
        // The scan icon in the title bar hands this activity to the scanner coordinator.
        setRightIcon(R.drawable.scan) { qrScanCoordinator.launchScanner(this) }
        // 保存到相册
        binding.btnSave.setOnClickListener(QrActionClickListener(this, 0))
        // 转发给好友
        binding.btnShare.setOnClickListener(QrActionClickListener(this, 1))
        val root = binding.root
        // The scroll view's bottom padding is read here, before any insets arrive, and passed to
        // the listener as its base value.
        val scrollView = binding.scrollQrCode
        ViewCompat.setOnApplyWindowInsetsListener(root, InsetsPaddingListener(scrollView, scrollView.paddingBottom, 0))
        // Asks for a fresh insets dispatch so the new listener runs even if insets were already
        // delivered.
        ViewCompat.requestApplyInsets(root)
    }

    override fun initData() {
        viewModel.load()
    }

    override fun initObserver() {
        registerBaseEvents(viewModel)
        lifecycleScope.launch {
            // Collection stops when the screen drops below STARTED and restarts from the current
            // state when it returns.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.pageState.collect { state ->
                    bindAvatar(state.avatarUrl)
                    binding.tvNickname.text = state.nickname
                    // The hint is a format string filled with the nickname, so it changes whenever
                    // the nickname does.
                    binding.tvHint.text = getString(R.string.qr_card_scan_hint, state.nickname)
                    renderQrCode(state.qrPayload)
                }
            }
        }
    }

    /**
     * An empty URL skips Glide and shows the bundled default avatar. Otherwise the same default
     * covers both the loading and the error phases.
     */
    fun bindAvatar(avatar: String) {
        if (avatar.isNotEmpty()) {
            GlideHelper.loadCenterCropImageDefaults(
                activity = this,
                imageUrl = avatar,
                target = binding.ivAvatar,
                placeholderRes = R.drawable.default_avatar,
                errorRes = R.drawable.default_avatar,
            )
        } else {
            binding.ivAvatar.setImageResource(R.drawable.default_avatar)
        }
    }

    /**
     * The decoder gets the pixel size from the qr_code_size dimension. Its result decides how the
     * image view is filled.
     */
    fun renderQrCode(qrCode: String) {
        val size = resources.getDimensionPixelSize(R.dimen.qr_code_size)
        val payload = ImageDecoder2.loadImage(size, qrCode)
        val loadedMode = payload?.mode
        // A null payload or a null mode clears the image instead of leaving a stale QR from an
        // earlier state.
        if (loadedMode == null) {
            binding.ivQrCode.setImageDrawable(null)
            return
        }

        when (loadedMode) {
            QrResultType.URL -> GlideHelper.loadImage(
                activity = this,
                imageUrl = payload.url,
                target = binding.ivQrCode,
                placeholderRes = R.drawable.user_their_card_qr_placeholder,
                errorRes = R.drawable.user_their_card_qr_placeholder,
            )
            // Any mode other than URL or BITMAP leaves the current image untouched.
            QrResultType.BITMAP -> binding.ivQrCode.setImageBitmap(payload.bitmap)
            else -> Unit
        }
    }

    /**
     * Capture is asynchronous here, so sharing also works if the card has not finished layout. A
     * null snapshot shows the same failure toast as saving.
     */
    private fun openShareFriendPicker() {
        captureCardBitmap { bitmap ->
            if (bitmap == null) {
                ToastHelper.showMessage(this, getString(R.string.qr_card_save_failed))
                return@captureCardBitmap
            }
            // The picker takes the card as a cached PNG (QrCodeClickHandler's share case).
            QrCodeClickHandler(this, 1).invoke(bitmap)
        }
    }

    private fun applyCardTextStyles() {
        binding.tvNickname.typeface = typefaceOfWeight(weight = 600, fallbackToBold = true)
        binding.tvHint.typeface = Typeface.DEFAULT
        binding.tvDescription.typeface = typefaceOfWeight(weight = 600, fallbackToBold = true)
        binding.btnSave.typeface = typefaceOfWeight(weight = 500, fallbackToBold = false)
        binding.btnShare.typeface = typefaceOfWeight(weight = 500, fallbackToBold = false)
    }

    /**
     * API 28 and later get the exact weight. Below that, only two faces exist: for example weight
     * 600 with fallbackToBold maps to DEFAULT_BOLD, and weight 500 without it maps to
     * sans-serif-medium.
     */
    private fun typefaceOfWeight(weight: Int, fallbackToBold: Boolean): Typeface {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Typeface.create(Typeface.DEFAULT, weight, false)
        } else if (fallbackToBold) {
            Typeface.DEFAULT_BOLD
        } else {
            Typeface.create("sans-serif-medium", Typeface.NORMAL)
        }
    }

    private fun applyTitleStyle() {
        // The title view comes from the base layout; if it is absent, the safe call skips styling.
        binding.root.findViewById<TextView>(R.id.txt_title)?.apply {
            // The float setter treats the value as sp, so it scales with the user's font size.
            textSize = 18f
            setTextColor(ContextCompat.getColor(this@UserMyQrCodeActivity, R.color.gray_2D2D2D))
            typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
        }
    }

    /**
     * Uses the synchronous capture, so a tap before the card has a size fails at once with the
     * failure toast instead of waiting for layout.
     */
    private fun saveCardToAlbum() {
        val bitmap = captureCardBitmap()
        if (bitmap == null) {
            ToastHelper.showMessage(this, getString(R.string.qr_card_save_failed))
            return
        }
        // A millisecond timestamp keeps names distinct across saves, e.g.
        // ixrivel_qrcode_1700000000000.png.
        val displayName = "ixrivel_qrcode_${System.currentTimeMillis()}.png"
        val saved = saveBitmapToAlbum(bitmap, displayName)
        ToastHelper.showMessage(
            this,
            getString(if (saved) R.string.qr_card_save_success else R.string.qr_card_save_failed),
        )
    }

    /**
     * Returns true only when the row was inserted, the PNG was fully written and, on Android 10+,
     * the pending flag was cleared.
     */
    private fun saveBitmapToAlbum(bitmap: Bitmap, displayName: String): Boolean {
        val resolver = contentResolver
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, displayName)
            put(MediaStore.Images.Media.MIME_TYPE, "image/png")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Only Android 10+ gets the Pictures/IxriVel folder; older versions store just the
                // name and MIME type.
                put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/IxriVel")
                // While IS_PENDING is 1, other apps do not see the half-written file.
                put(MediaStore.Images.Media.IS_PENDING, 1)
            }
        }
        // If the insert fails, there is no row to clean up, so the method returns false at once.
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return false
        return runCatching {
            // A null stream or a false compress result skips publishing and turns the result into
            // false. The quality value is ignored for PNG, which is lossless.
            resolver.openOutputStream(uri)?.use { output ->
                val compressed = bitmap.compress(Bitmap.CompressFormat.PNG, 100, output)
                if (!compressed) return@runCatching false
            } ?: return@runCatching false
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val publishValues = ContentValues().apply {
                    put(MediaStore.Images.Media.IS_PENDING, 0)
                }
                // Clearing the pending flag makes the finished image visible in the gallery.
                resolver.update(uri, publishValues, null, null)
            }
            true
        }.getOrDefault(false).also { saved ->
            // A throw, a null stream or a failed compress all delete the new row.
            if (!saved) resolver.delete(uri, null, null)
        }
    }

    private fun captureCardBitmap(): Bitmap? {
        val root = binding.layoutQrShareCard
        // A zero width or height means the card has not been laid out, and there is nothing to
        // snapshot.
        if (root.width == 0 || root.height == 0) return null
        return CardViewSnapshot.capture(root)
    }

    private fun captureCardBitmap(onCaptured: (Bitmap?) -> Unit) {
        val root = binding.layoutQrShareCard
        val capture = { onCaptured(CardViewSnapshot.capture(root)) }
        // 卡片尚未完成布局时，等布局后再截图
        if (root.width != 0 && root.height != 0) {
            capture()
        } else {
            // The posted capture runs later on the UI thread, after layout has had a chance to
            // run. The size is not checked again there.
            root.post { capture() }
        }
    }

    /**
     * Static entry points that take the clicked view without using it and forward into the private
     * save and share methods.
     */
    companion object {
        @JvmStatic fun `access$getBinding`(activity: UserMyQrCodeActivity) = activity.binding

        @JvmStatic
        fun onSaveCardClick(activity: UserMyQrCodeActivity, view: View) = activity.saveCardToAlbum()

        @JvmStatic
        fun onShareClick(activity: UserMyQrCodeActivity, view: View) = activity.openShareFriendPicker()
    }
}
