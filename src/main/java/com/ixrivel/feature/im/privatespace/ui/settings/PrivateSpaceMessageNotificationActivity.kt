package com.ixrivel.feature.im.privatespace.ui.settings

import androidx.activity.viewModels
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import insets.applyPrivateSpaceToolbarAndBottomInsets
import app.ui.binding2.ActivityPrivateSpaceMessageNotificationBinding
import app.ui.binding2.ItemRowBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceMessageNotificationMode
import kotlinx.coroutines.launch
import privatespace2.MessageNotificationHiltActivity
import privatespace2.MessageNotificationViewModel
import app.chat.privatespace.ClickDispatcher

@Route(path = "/im/private_space_message_notification_activity")
class PrivateSpaceMessageNotificationActivity :
    MessageNotificationHiltActivity(ActivityPrivateSpaceMessageNotificationBinding::inflate) {

    val viewModel: MessageNotificationViewModel by viewModels()

    override fun initView() {
        applyPrivateSpaceToolbarAndBottomInsets(binding.layoutToolbar, binding.root)
        // Each option is wired to one mode. A click saves that mode, and the mode flow then
        // redraws both radio icons.
        bindOption(
            binding = binding.optionOff,
            dotRes = R.drawable.dialog_enabled_yellow_bg_sdk,
            infoRes = R.drawable.icon_disable_sdk,
            titleRes = R.string.settings_notification_option_off,
            descriptionRes = R.string.settings_notification_option_off_desc,
            mode = PrivateSpaceMessageNotificationMode.OFF,
        )
        bindOption(
            binding = binding.optionMasked,
            dotRes = R.drawable.dialog_enabled_green_bg_sdk,
            infoRes = R.drawable.icon_shield_green_sdk,
            titleRes = R.string.settings_notification_option_masked,
            descriptionRes = R.string.settings_notification_option_masked_desc,
            mode = PrivateSpaceMessageNotificationMode.MASKED,
        )
    }

    override fun initData() = Unit

    override fun initObserver() {
        registerBaseEvents(viewModel)
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Runs only while STARTED. The current mode is re-rendered each time the screen
                // returns to the foreground.
                viewModel.mode.collect { renderSelection(it) }
            }
        }
    }

    override fun initTitleBar() {
        binding.layoutToolbar.imageView.setOnClickListener { finish() }
        binding.layoutToolbar.durationView.visibility = android.view.View.GONE
    }

    private fun bindOption(
        binding: ItemRowBinding,
        @DrawableRes dotRes: Int,
        @DrawableRes infoRes: Int,
        @StringRes titleRes: Int,
        @StringRes descriptionRes: Int,
        mode: PrivateSpaceMessageNotificationMode,
    ) {
        binding.dividerView.setBackgroundResource(dotRes)
        binding.iconView.setImageResource(infoRes)
        binding.subtitleView.setText(titleRes)
        binding.titleView.setText(descriptionRes)
        binding.root.setOnClickListener(ClickDispatcher(5, this, mode))
    }

    /**
     * At most one option shows as selected. A mode other than OFF or MASKED leaves both
     * unselected.
     */
    fun renderSelection(mode: PrivateSpaceMessageNotificationMode) {
        binding.optionOff.apply {
            updateOptionSelection(this, mode == PrivateSpaceMessageNotificationMode.OFF)
        }
        binding.optionMasked.apply {
            updateOptionSelection(this, mode == PrivateSpaceMessageNotificationMode.MASKED)
        }
        // RESULT_OK is set on every render, including the initial one, so the caller gets OK even
        // if nothing changed.
        setResult(RESULT_OK)
    }

    private fun updateOptionSelection(
        binding: ItemRowBinding,
        selected: Boolean,
    ) {
        // avatarView holds the radio icon for this option.
        binding.avatarView.setImageResource(
            if (selected) {
                R.drawable.ic_single_selected_sdk
            } else {
                R.drawable.ic_single_unselected
            },
        )
    }

    companion object {
        @JvmStatic
        fun onModeClicked(activity: PrivateSpaceMessageNotificationActivity, mode: PrivateSpaceMessageNotificationMode, view: android.view.View) {
            val viewModel = activity.viewModel
            // No request is sent when the tapped mode is already active.
            if (viewModel.mode.value == mode) return
            // Taken before the request so onFailure can restore it. onSuccess writes the mode
            // returned by updateNotificationMode rather than the tapped one, and stores it for the notifications.
            val previousMode = viewModel.mode.value
            viewModel.launchWithResult(
                true,
                false,
                onError = { viewModel.mode.value = previousMode },
                block = { viewModel.updateNotificationMode(mode) },
                onSuccess = { viewModel.mode.value = it; app.location2.AppHelper.prefs.edit().putLong("im_private_space_notification_mode", it.value.toLong()).apply() },
            )
        }
    }
}
