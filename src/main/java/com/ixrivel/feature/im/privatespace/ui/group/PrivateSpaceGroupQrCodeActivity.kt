/*
 * Shows a private-space group's QR card and lets the user share it with a friend or save it to the
 * album. initView passes the group id, name and avatar from the intent to GroupQrCodeViewModel.
 * initObserver then redraws the name, avatar, QR image and expiry row from each state emission.
 * ImageDecoder2 turns the QR payload into either a URL to load or a ready bitmap. Sharing and
 * saving both capture layoutQrShareCard as a bitmap: sharing waits for a layout pass when the card
 * has no size yet, while saving fails at once in that case.
 */
package com.ixrivel.feature.im.privatespace.ui.group

import app.privatespace.group.GroupQrCodeClickListener
import app.privatespace.group.QrCodeActionHandler
import android.graphics.Bitmap
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import common.ImageLoader
import app.location2.ToastHelper
import app.ui.binding2.ActivityPrivateSpaceGroupQrcodeBinding
import app.im.group.GroupQrCodeViewModel
import kotlinx.coroutines.launch
import app.privatespace.group.GroupQrCodeActivityBase
import app.deeplink.RenderResult
import app.qrscan.QrScanHandler as QrScanCoordinator
import app.util3.FrameResourceExtractor
import app.util3.ImageDecoder2
import app.util3.ImageSaver
import utils.setBackAction
import utils.setEndIcon
import utils.setTitleText
import insets.applyPrivateSpaceToolbarAndBottomInsets

@Route(path = "/im/private_space_group_qrcode_activity")
class PrivateSpaceGroupQrCodeActivity :
    GroupQrCodeActivityBase<ActivityPrivateSpaceGroupQrcodeBinding>(ActivityPrivateSpaceGroupQrcodeBinding::inflate) {
    lateinit var qrScanCoordinator: QrScanCoordinator

    val viewModel by viewModels<GroupQrCodeViewModel> { defaultViewModelProviderFactory }

    // The friend picker's result needs no handling here.
    val pickFriendLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { }

    override fun initView() {
        applyPrivateSpaceToolbarAndBottomInsets(
            binding.layoutToolbar,
            binding.layoutBottomActions,
            binding.layoutBottomActions.paddingBottom,
        )

        binding.layoutToolbar.apply {
            setBackAction {
                @Suppress("DEPRECATION")
                onBackPressed()
            }
            setTitleText(R.string.private_space_group_qr_toolbar_title)
            setEndIcon(
                iconResId = R.drawable.core_ui_ic_add_friend_share,
                contentDescriptionRes = R.string.private_space_group_qr_share,
                onClick = { openShareFriendPicker() },
            )
        }

        // A missing group id becomes 0, which is passed to the view model unchanged.
        val groupId = intent.getLongExtra("groupId", 0L)
        // Falls back to the userName extra only when groupName is absent; a present but empty
        // groupName is kept, and if both are absent the name is empty.
        val groupName = intent.getStringExtra("groupName")
            ?: intent.getStringExtra("userName").orEmpty()
        val groupAvatar = intent.getStringExtra("groupAvatar").orEmpty()
        viewModel.updateQrInfo(
            groupId = groupId,
            groupName = groupName,
            groupAvatar = groupAvatar,
        )

        binding.btnShare.setOnClickListener(GroupQrCodeClickListener(this, 0))
        binding.btnSave.setOnClickListener(GroupQrCodeClickListener(this, 1))
    }

    override fun initData() {
    }

    override fun initObserver() {
        registerBaseEvents(viewModel)
        lifecycleScope.launch {
            // Each state emission rebinds the group's name, avatar, QR code and expiry together.
            viewModel.state.collect { state ->
                binding.tvGroupName.text = state.groupName.ifBlank { getString(R.string.private_space_group_default_name) }
                bindGroupAvatar(state.groupAvatar)
                renderQrCode(state.qrPayload)
                bindExpire(state.expireTime)
            }
        }
    }

    /**
     * A blank URL sets the placeholder without a load; otherwise the image is loaded rounded,
     * using the group_profile_friend_avatar_size dimension in pixels, with the same placeholder
     * for loading and error.
     */
    fun bindGroupAvatar(avatarUrl: String) {
        if (avatarUrl.isBlank()) {
            binding.ivGroupAvatar.setImageResource(R.drawable.core_ui_ic_default_square_avatar_placeholder)
            return
        }
        val s = resources.getDimensionPixelSize(R.dimen.group_profile_friend_avatar_size)
        ImageLoader.loadRounded(
            this,
            avatarUrl,
            binding.ivGroupAvatar,
            s,
            R.drawable.core_ui_ic_default_square_avatar_placeholder,
            R.drawable.core_ui_ic_default_square_avatar_placeholder,
        )
    }

    /**
     * A blank payload, or one ImageDecoder2 returns null for, clears the QR image so a stale code
     * is not left showing.
     */
    fun renderQrCode(payload: String) {
        if (payload.isBlank()) {
            binding.ivQrCode.setImageDrawable(null)
            return
        }
        val size = resources.getDimensionPixelSize(R.dimen.private_space_group_qr_code_size)
        val result = ImageDecoder2.loadImage(size, payload)
        if (result == null) {
            binding.ivQrCode.setImageDrawable(null)
            return
        }
        // URL mode loads the remote image with a QR placeholder, and bitmap mode sets the bitmap
        // directly; any other mode leaves the view unchanged.
        when (result.mode) {
            RenderResult.RENDER_MODE_URL -> {
                ImageLoader.load(
                    this,
                    result.url,
                    binding.ivQrCode,
                    R.drawable.bg_qr_code_placeholder,
                    R.drawable.bg_qr_code_placeholder,
                )
            }
            RenderResult.RENDER_MODE_BITMAP -> {
                binding.ivQrCode.setImageBitmap(result.bitmap)
            }
            else -> {}
        }
    }

    /**
     * A blank expiry hides the whole row; otherwise the time string is put into the formatted
     * expiry text.
     */
    fun bindExpire(expireTime: String) {
        if (expireTime.isBlank()) {
            binding.layoutExpire.visibility = View.GONE
            return
        }
        binding.layoutExpire.visibility = View.VISIBLE
        binding.tvExpire.text = getString(R.string.private_space_group_qr_expire_at, expireTime)
    }

    /**
     * The card bitmap, or null if the card still has no size after layout, is handed to
     * QrCodeActionHandler.
     */
    private fun openShareFriendPicker() {
        captureCardBitmap(QrCodeActionHandler(this, 1))
    }

    private fun saveCardToAlbum() {
        // Uses the synchronous capture, so an unmeasured card gives null and only the failure
        // toast.
        val bitmap = captureCardBitmap()
        if (bitmap == null) {
            ToastHelper.show(this, getString(R.string.giphy_preview_photo_save_failed))
            return
        }
        // The millisecond timestamp keeps the file names of separate saves distinct.
        val fileName = "example_private_space_group_qrcode_${System.currentTimeMillis()}.png"
        // The boolean result of saveBitmap picks the success or failure toast.
        val saved = ImageSaver.saveBitmap(this, bitmap, fileName)
        ToastHelper.show(
            this,
            if (saved) getString(R.string.giphy_preview_photo_save_success)
            else getString(R.string.giphy_preview_photo_save_failed),
        )
    }

    // Waits for the first layout pass when the card has not been measured yet.
    private fun captureCardBitmap(onResult: (Bitmap?) -> Unit) {
        val view = binding.layoutQrShareCard
        // The size is checked again inside capture, because after the posted pass the card can
        // still be zero-sized; then onResult gets null rather than an empty bitmap.
        val capture = {
            onResult(
                if (view.width != 0 && view.height != 0) FrameResourceExtractor.extract(view) else null,
            )
        }
        if (view.width != 0 && view.height != 0) {
            capture()
        } else {
            view.post { capture() }
        }
    }

    /**
     * Does not wait for layout: a card that has not been measured yet gives null.
     */
    private fun captureCardBitmap(): Bitmap? {
        val view = binding.layoutQrShareCard
        if (view.width == 0 || view.height == 0) return null
        return FrameResourceExtractor.extract(view)
    }

    companion object {
        /**
         * Static entry points that take the activity explicitly, one for sharing the card and one
         * for saving it.
         */
        @JvmStatic fun handleShareClick(activity: PrivateSpaceGroupQrCodeActivity, view: View) = activity.openShareFriendPicker()
        @JvmStatic fun handleSaveClick(activity: PrivateSpaceGroupQrCodeActivity, view: View) = activity.saveCardToAlbum()
    }
}
