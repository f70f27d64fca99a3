/*
 * Shows the signed-in user's card (nickname, id, avatar, QR image) with entry points to QR
 * scanning, phone contacts and search. initData seeds the view model's state from the stored auth
 * result and then starts SearchKeywordCoroutine through the view model. initObserver collects that
 * state, and each emission redraws the whole card through updateUI. qrScanCoordinator is lateinit,
 * so it must be assigned before the scan entry is tapped, or reading it throws.
 */
package com.ixrivel.feature.im.publicspace.contact

import app.mainguide.NavClickListener
import addfriend.ui.AddFriendActivityBase
import addfriend.ui.QrCodePageState as QrCodeUiState
import addfriend.ui.SearchKeywordCoroutine
import addfriend.ui.QrCodeViewModel
import android.graphics.Typeface
import android.os.Build
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.deeplink.QrResultType
import app.location2.MediaPermissionHelper
import app.qrscan.QrScanHandler
import app.util3.AuthSession
import app.util3.ImageDecoder2
import app.util3.Router
import com.alibaba.android.arouter.facade.annotation.Route
import com.ixrivel.core.model.yopuCodeText
import com.ixrivel.feature.im.R
import app.ui.binding2.AddFriendBinding as ActivityAddFriendBinding
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@Route(path = "/im/add_friend_activity")
class AddFriendActivity : AddFriendActivityBase(ActivityAddFriendBinding::inflate) {
    val viewModel: QrCodeViewModel by viewModels()

    lateinit var qrScanCoordinator: QrScanHandler

    override fun initData() {
        val authResult = AuthSession.loadAuthResult()
        val userInfo = authResult?.userInfo
        // A missing or whitespace-only nickname falls back to the default nickname string, so "  "
        // shows the default text rather than a blank.
        val nickname = userInfo?.nickname.orEmpty().trim().ifEmpty {
            viewModel.appContext.getString(R.string.common_default_ixrivel_nickname)
        }
        // An empty result from yopuCodeText, or no userInfo at all, falls back to the plain user
        // id string.
        val ixrivelId = userInfo?.yopuCodeText().orEmpty().ifEmpty { AuthSession.getUserIdString() }
        // Replaces only the profile fields and keeps the existing qrPayload, so a payload already
        // in the state is not wiped by this seed.
        viewModel.mutableState.update {
            QrCodeUiState(nickname, ixrivelId, userInfo?.avatar.orEmpty().trim(), it.qrPayload)
        }
        // Launched after the synchronous state update above, so the state already holds the
        // profile fields when the coroutine starts.
        viewModel.launch(false, false) {
            SearchKeywordCoroutine(viewModel).run()
        }
    }

    override fun initView() {
        applyTitleStyle()
        applyCardTextStyles()
        setTitleText(R.string.add_friend_title)
        setBackVisible(true)
        binding.qrScanView.setOnClickListener { _: View ->
            qrScanCoordinator.launchScanner(this)
        }
        binding.phoneContactsView.setOnClickListener(NavClickListener(4))
        binding.searchView.setOnClickListener(NavClickListener(5))
    }

    override fun initObserver() {
        registerBaseEvents(viewModel)
        // lifecycleScope cancels this collection when the activity is destroyed.
        lifecycleScope.launch {
            viewModel.state.collect { state ->
                updateUI(state)
            }
        }
    }

    /**
     * Redraws every field on each emission, so the avatar load and the QR decode run again even
     * when only one field changed.
     */
    private fun updateUI(state: QrCodeUiState) {
        binding.nicknameText.text = state.nickname
        binding.ixrivelIdText.text = state.memberId
        bindAvatar(state.avatarUrl)
        renderQrCode(state.qrPayload)
    }

    /**
     * The QR image is sized from the qr_code_size dimension and decoded by ImageDecoder2. A URL
     * result is loaded into the view with the rounded-corner shape as both placeholder and error
     * image. A BITMAP result is set directly, a null result clears the image, and any other mode
     * leaves the current image in place.
     */
    fun renderQrCode(payload: String) {
        val size = resources.getDimensionPixelSize(R.dimen.qr_code_size)
        val r = ImageDecoder2.loadImage(size, payload)
        when(r?.mode) {
            QrResultType.URL -> {
                MediaPermissionHelper.loadCenterCropImage(this, r.url, binding.ivQrCode, R.drawable.shape_edit_background_round_corner, R.drawable.shape_edit_background_round_corner, false)
            }
            QrResultType.BITMAP -> {
                binding.ivQrCode.setImageBitmap(r.bitmap)
            }
            null -> {
                binding.ivQrCode.setImageDrawable(null)
            }
            else -> {}
        }
    }

    private fun applyTitleStyle() {
        // The header title is looked up with a nullable find, so the styling is skipped when the
        // layout has no such view.
        val titleView = binding.root.findViewById<TextView>(R.id.generic_header_title)
        titleView?.let {
            it.textSize = 18f
            it.setTextColor(ContextCompat.getColor(this, R.color.text_primary))
            it.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
        }
    }

    private fun applyCardTextStyles() {
        binding.nicknameText.typeface = typefaceOfWeight(600, true)
        binding.subtitleText.typeface = Typeface.DEFAULT
        binding.ixrivelIdText.typeface = typefaceOfWeight(600, true)
    }

    /**
     * On API 28 and later this builds a non-italic typeface of the given weight (600 here). Below
     * that, it uses DEFAULT_BOLD when fallbackBold is set and sans-serif-medium otherwise. Both
     * callers pass true.
     */
    private fun typefaceOfWeight(weight: Int, fallbackBold: Boolean): Typeface {
        val typeface = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Typeface.create(Typeface.DEFAULT, weight, false)
        } else if (fallbackBold) {
            Typeface.DEFAULT_BOLD
        } else {
            Typeface.create("sans-serif-medium", Typeface.NORMAL)
        }
        return typeface!!
    }

    /**
     * An empty URL sets the default avatar directly without the loader. Otherwise the default
     * avatar serves as both placeholder and error image.
     */
    fun bindAvatar(avatarUrl: String) {
        if(avatarUrl.isNotEmpty()) {
            MediaPermissionHelper.loadCenterCropImageDefaults(this, avatarUrl, binding.ivAvatar, R.drawable.default_avatar, R.drawable.default_avatar, 0)
        } else {
            binding.ivAvatar.setImageResource(R.drawable.default_avatar)
        }
    }

    companion object {
        /**
         * Static route helpers. The view argument is not read.
         */
        @JvmStatic fun openPhoneContacts(view: View) = Router.navigateTo("/im/phone_contacts_friends_activity")
        @JvmStatic fun openAddFriendSearch(view: View) = Router.navigateTo("/im/add_friend_search_activity")
    }
}
