/*
 * Shows a group's QR code card and lets the user share it with a friend or save it to the gallery.
 * initView styles the title, wires the scan icon to qrScanCoordinator, passes the group id, name
 * and avatar from the intent to the view model, and pads the bottom action bar for the navigation
 * bar. bindExpire, bindGroupAvatar and renderQrCode are public render hooks for state coming from
 * outside the activity. The lifecycle collection is started in initObserver. Sharing and saving
 * both snapshot the card view as a bitmap.
 */
package com.ixrivel.feature.im.publicspace.group

import app.im.group.runGroupQrCodeLifecycle
import app.im.group.GroupQrCodeClickListener
import android.view.View
import android.graphics.Bitmap
import android.graphics.Typeface
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import app.location2.MediaPermissionHelper
import app.location2.ToastHelper
import app.im.group.GroupQrCodeBaseActivity
import app.im.group.GroupQrCodeViewModel
import kotlinx.coroutines.launch
import app.deeplink.QrResultType
import app.im.group.GroupQrCodeClickHandler
import app.qrscan.QrScanHandler
import app.util3.FrameResourceExtractor
import app.util3.ImageDecoder2
import app.util3.ImageSaver

@Route(path = "/im/group_qrcode_activity")
class GroupQrCodeActivity : GroupQrCodeBaseActivity() {
    /**
     * The layout's own bottom padding, captured once so each inset update adds to it instead of
     * stacking onto an already padded value.
     */
    private var bottomActionsBasePaddingBottom = 0

    val viewModel: GroupQrCodeViewModel by viewModels()

    /**
     * Must be initialized before the scan icon is tapped; otherwise the access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var qrScanCoordinator: QrScanHandler

    val pickFriendLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    override fun initView() {
        applyTitleStyle()
        setTitleText(R.string.im_group_qrcode_title)
        setBackVisible(true)
        setRightIcon(R.drawable.profile_scan_icon) {
            qrScanCoordinator.launchScanner(this)
        }

        val rawGroupId = intent.getLongExtra("groupId", 0L)
        // Falls back to the userName extra when groupName is absent, and to an empty string when
        // both are absent.
        val rawGroupName = intent.getStringExtra("groupName")
            ?: intent.getStringExtra("userName").orEmpty()
        val rawGroupAvatarUrl = intent.getStringExtra("groupAvatar").orEmpty()
        viewModel.updateQrInfo(rawGroupId, rawGroupName, rawGroupAvatarUrl)

        binding.btnShareFriend.setOnClickListener(GroupQrCodeClickListener(this, 0))
        binding.btnSaveAlbum.setOnClickListener(GroupQrCodeClickListener(this, 1))

        applyNavigationBarInset()
    }

    private fun applyNavigationBarInset() {
        bottomActionsBasePaddingBottom = binding.layoutBottomActions.paddingBottom
        val rootView = binding.root
        ViewCompat.setOnApplyWindowInsetsListener(rootView) { _, insets ->
            val navigationBarInset =
                MediaPermissionHelper.getNavigationBarInset(binding.layoutBottomActions, insets, 4)
            // For example, a base of 16 px plus a 48 px navigation bar gives 64 px. Padding is
            // only set when it differs, which avoids repeated relayouts.
            val bottomInset = bottomActionsBasePaddingBottom + navigationBarInset
            if (binding.layoutBottomActions.paddingBottom != bottomInset) {
                binding.layoutBottomActions.setPadding(
                    binding.layoutBottomActions.paddingLeft,
                    binding.layoutBottomActions.paddingTop,
                    binding.layoutBottomActions.paddingRight,
                    bottomInset
                )
            }
            // Insets are returned unconsumed, so other listeners still receive them.
            insets
        }
        // Requests a dispatch so the listener runs at least once, even if insets were already
        // delivered.
        ViewCompat.requestApplyInsets(binding.root)
    }

    private fun applyTitleStyle() {
        // findViewById may return null, and in that case the styling is skipped.
        binding.root.findViewById<TextView>(R.id.tv_title)?.apply {
            textSize = 16f
            setTextColor(ContextCompat.getColor(this@GroupQrCodeActivity, R.color.text_primary))
            typeface = Typeface.DEFAULT_BOLD
        }
    }

    private fun openShareFriendPicker() {
        // Uses the deferred capture, so a card that has not been laid out yet is snapshotted later
        // instead of failing.
        captureCardBitmap { bitmap -> GroupQrCodeClickHandler(1, this).invoke(bitmap) }
    }

    private fun saveCardToAlbum() {
        // Uses the immediate capture: an unmeasured card gives null and shows the failure toast
        // rather than waiting for layout.
        val bitmap = captureCardBitmap() ?: run {
            ToastHelper.showMessage(this, getString(R.string.im_public_group_stamp_share_album_fail))
            return
        }
        // The millisecond timestamp keeps repeated saves from reusing a file name.
        val fileName = "demoapp_group_qrcode_${System.currentTimeMillis()}.png"
        val saved = ImageSaver.saveBitmap(this, bitmap, fileName)
        val message =
            if (saved) getString(R.string.im_public_group_stamp_share_saved)
            else getString(R.string.im_public_group_stamp_share_album_fail)
        ToastHelper.showMessage(this, message)
    }

    private fun captureCardBitmap(): Bitmap? {
        val cardView = binding.layoutQrShareCard
        // A zero width or height means the card has not been measured, so there is nothing to
        // draw.
        if (cardView.width == 0 || cardView.height == 0) return null
        return FrameResourceExtractor.extract(cardView)
    }

    private fun captureCardBitmap(onResult: (Bitmap) -> Unit) {
        val cardView = binding.layoutQrShareCard
        val deliver = { onResult(FrameResourceExtractor.extract(cardView)) }
        // An unmeasured card is posted to the view's queue, so the extraction runs later on the UI
        // thread, normally after the pending layout pass.
        if (cardView.width != 0 && cardView.height != 0) deliver() else cardView.post(deliver)
    }

    fun bindExpire(expireTime: String) {
        // A blank expiry hides the whole row rather than showing an empty label.
        if (expireTime.isBlank()) {
            binding.layoutExpire.visibility = android.view.View.GONE
            return
        }
        binding.layoutExpire.visibility = android.view.View.VISIBLE
        binding.tvExpire.text = getString(
            R.string.im_group_qrcode_expire,
            expireTime
        )
    }

    fun bindGroupAvatar(avatarUrl: String) {
        // A blank URL sets the default avatar directly, without starting a load.
        if (avatarUrl.isBlank()) binding.ivGroupAvatar.setImageResource(R.drawable.avatar_default)
        else MediaPermissionHelper.loadImageWithTransform(
            this, avatarUrl, binding.ivGroupAvatar,
            resources.getDimensionPixelSize(R.dimen.avatar_size),
            R.drawable.avatar_default, R.drawable.avatar_default
        )
    }

    fun renderQrCode(payload: String) {
        // A blank payload clears any previous QR image.
        if (payload.isBlank()) {
            binding.ivQrCode.setImageDrawable(null)
            return
        }
        val source = ImageDecoder2.loadImage(
            resources.getDimensionPixelSize(R.dimen.default_card_height),
            payload
        )
        // A decoder that returns nothing also clears the image, so a stale code is never left
        // showing.
        if (source == null) {
            binding.ivQrCode.setImageDrawable(null)
        } else {
            // URL results are loaded with fail_pic as the placeholder and error image; BITMAP
            // results are set directly.
            when (source.mode) {
                QrResultType.URL ->
                    MediaPermissionHelper.loadCenterCropImage(
                        this, source.url, binding.ivQrCode,
                        R.drawable.fail_pic, R.drawable.fail_pic, false
                    )
                QrResultType.BITMAP ->
                    binding.ivQrCode.setImageBitmap(source.bitmap)
            }
        }
    }

    override fun initData() = Unit

    override fun initObserver() {
        registerBaseEvents(viewModel)
        // The lifecycle routine runs in lifecycleScope and stops when the activity is destroyed.
        lifecycleScope.launch { runGroupQrCodeLifecycle(this@GroupQrCodeActivity) }
    }

    companion object {
        /**
         * Static entry points that take the activity and the clicked view, ignore the view, and
         * forward to the share and save actions.
         */
        @JvmStatic fun onSharePickerClick(activity: GroupQrCodeActivity, view: View) = activity.openShareFriendPicker()
        @JvmStatic fun onSaveCardClick(activity: GroupQrCodeActivity, view: View) = activity.saveCardToAlbum()
    }
}
