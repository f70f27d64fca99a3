/*
 * Collects a nickname, avatar and gender and then leaves for the main screen. initData prefills
 * the nickname and avatar from the session, resets gender to unspecified, and asks the view model
 * for a random avatar. selectedGender is shared by selectGender, bindGenderChips and the submit
 * handler, which sends it together with the nickname. Avatar picks go from the source sheet
 * through MediaPicker into onAvatarPicked, which shows the image and uploads it. The back button,
 * system back and close all go to viewModel.leave.
 */
package com.ixrivel.feature.user.ui.auth

import androidx.core.content.ContextCompat
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.widget.ImageView
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.user.ui.AvatarPickedHandler
import app.user.ui.UserBaseActivity
import app.user.ui.collectEvents
import com.alibaba.android.arouter.facade.annotation.Route
import com.ixrivel.core.model.UserInfo
import com.ixrivel.feature.user.model.FillProfileViewModel
import app.location2.MediaPermissionHelper
import app.location2.MediaPicker
import kotlinx.coroutines.launch
import com.alibaba.android.arouter.launcher.ARouter
import app.base.CoreBottomActionSheetOption
import app.util3.AuthSession
import common.ActionSheets
import app.widget.ImageViewTint
import android.view.View
import app.user.ui.FillProfileClickListener

@Route(path = "/user/fill_profile")
class FillProfileActivity : UserBaseActivity() {
    val viewModel: FillProfileViewModel by viewModels()

    // 1 = male, 2 = female, 0 = not specified
    private var selectedGender: Int = 0

    override fun initView() {
        applyTextWeights()
        binding.ivBack.setOnClickListener(FillProfileClickListener(this, 0))
        // System back is intercepted here, so it calls viewModel.leave instead of simply finishing
        // the activity.
        onBackPressedDispatcher.addCallback(this) { viewModel.leave() }
        binding.layoutAvatar.setOnClickListener(FillProfileClickListener(this, 1))
        binding.layoutGenderMale.setOnClickListener(FillProfileClickListener(this, 2))
        binding.layoutGenderFemale.setOnClickListener(FillProfileClickListener(this, 3))
        binding.tvGenderSecret.setOnClickListener(FillProfileClickListener(this, 4))
        binding.btnEnter.setOnClickListener(FillProfileClickListener(this, 5))
        MediaPermissionHelper.applyBottomMarginInset(binding.root, binding.btnEnter)
    }

    override fun initData() {
        val userInfo: UserInfo? = AuthSession.getUserInfo()
        binding.etNickname.setText(userInfo?.nickname ?: "")
        // Gender always starts as unspecified, whatever the session holds, so the third chip is
        // highlighted first.
        selectedGender = 0
        bindAvatar(userInfo?.avatar ?: "")
        bindGenderChips()
        // The random avatar is requested after the session avatar has been bound.
        viewModel.loadRandomAvatar()
    }

    override fun initObserver() {
        registerBaseEvents(viewModel)
        lifecycleScope.launch {
            // The view model's events are collected while STARTED (collectEvents).
            launch { collectEvents() }
        }
    }

    /**
     * Each chip compares selectedGender with its own value, so 1, 2 or 0 highlights exactly one
     * chip. Any other value highlights none.
     */
    private fun bindGenderChips() {
        val normalColor = ContextCompat.getColor(this, 2131101323)

        val maleSelected = selectedGender == 1
        binding.layoutGenderMale.setBackgroundResource(if (maleSelected) 2131231159 else 2131231161)
        binding.tvGenderMale.setTextColor(if (maleSelected) Color.WHITE else normalColor)
        tintGenderIcon(binding.ivGenderMale, maleSelected)

        val femaleSelected = selectedGender == 2
        binding.layoutGenderFemale.setBackgroundResource(if (femaleSelected) 2131231158 else 2131231161)
        binding.tvGenderFemale.setTextColor(if (femaleSelected) Color.WHITE else normalColor)
        tintGenderIcon(binding.ivGenderFemale, femaleSelected)

        val secretSelected = selectedGender == 0
        binding.tvGenderSecret.setBackgroundResource(if (secretSelected) 2131231160 else 2131231161)
        // The unspecified chip keeps the normal text color even when selected; only its background
        // changes.
        binding.tvGenderSecret.setTextColor(normalColor)
    }

    private fun applyTextWeights() {
        val regular = typefaceOfWeight(400)
        val semiBold = typefaceOfWeight(600)
        binding.etNickname.typeface = regular
        binding.tvGenderMale.typeface = regular
        binding.tvGenderFemale.typeface = regular
        binding.btnEnter.typeface = semiBold
    }

    /**
     * An empty URL shows the fixed drawable directly instead of starting an image load.
     */
    fun bindAvatar(avatarUrl: String) {
        if (avatarUrl.isNotEmpty()) {
            MediaPermissionHelper.loadCenterCropImage(this, avatarUrl, binding.ivAvatar, 2131232122, 2131232122, false)
        } else {
            binding.ivAvatar.setImageResource(2131232122)
        }
    }

    /**
     * Selecting the gender that is already chosen returns without rebinding the chips.
     */
    private fun selectGender(gender: Int) {
        if (selectedGender == gender) {
            return
        }
        selectedGender = gender
        bindGenderChips()
    }

    /**
     * API 28 and above build the exact weight. Older versions only approximate it: 600 gives
     * "sans-serif-medium" and 400 gives the default typeface.
     */
    private fun typefaceOfWeight(weight: Int): Typeface {
        val typeface: Typeface = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Typeface.create(Typeface.DEFAULT, weight, false)
        } else if (weight >= 600) {
            Typeface.create("sans-serif-medium", Typeface.NORMAL)
        } else {
            Typeface.DEFAULT
        }
        return typeface
    }

    /**
     * Clears the task so the main screen becomes the root, asks it to select its first tab, and
     * finishes this screen.
     */
    fun navigateToMain() {
        ARouter.getInstance().build("/app/main")
            .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            .withBoolean("select_first_tab", true)
            .navigation(this)
        finish()
    }

    fun pickAvatarFromAlbum() {
        MediaPicker.pickFromAlbum(this, AvatarPickedHandler(0, this))
    }

    fun pickAvatarFromCamera() {
        MediaPicker.pickFromCamera(this, AvatarPickedHandler(1, this))
    }

    private fun showAvatarSourceSheet() {
        val options = listOf(
            CoreBottomActionSheetOption("album", getString(2131955382), 0),
            CoreBottomActionSheetOption("camera", getString(2131955383), 0)
        )
        // Only the keys "album" and "camera" trigger a picker; any other key is ignored.
        ActionSheets.show(this, options, getString(2131951816)) { key ->
            if (key == "album") pickAvatarFromAlbum() else if (key == "camera") pickAvatarFromCamera()
        }
    }

    /**
     * The picked image is shown immediately from its local uri, without waiting for the upload to
     * finish.
     */
    fun onAvatarPicked(uri: Uri) {
        MediaPermissionHelper.loadCenterCropImage(this, uri, binding.ivAvatar, 2131232122, 2131232122, false)
        viewModel.uploadAvatar(uri)
    }

    private fun tintGenderIcon(imageView: ImageView, selected: Boolean) {
        ImageViewTint.setTintList(
            imageView,
            ColorStateList.valueOf(if (selected) Color.WHITE else ContextCompat.getColor(this, 2131101323))
        )
    }

    companion object {
        @JvmStatic fun __onCloseClicked__(a: FillProfileActivity, v: View) = a.viewModel.leave()
        @JvmStatic fun __onAvatarClicked__(a: FillProfileActivity, v: View) = a.showAvatarSourceSheet()
        @JvmStatic fun __onMaleChipClicked__(a: FillProfileActivity, v: View) = a.selectGender(1)
        @JvmStatic fun __onFemaleChipClicked__(a: FillProfileActivity, v: View) = a.selectGender(2)
        @JvmStatic fun __onUnknownGenderClicked__(a: FillProfileActivity, v: View) = a.selectGender(0)
        /**
         * The nickname is sent untrimmed, and null text becomes an empty string.
         */
        @JvmStatic fun __onSubmitClicked__(a: FillProfileActivity, v: View) =
            a.viewModel.submit(a.binding.etNickname.text?.toString() ?: "", a.selectedGender)
    }
}
