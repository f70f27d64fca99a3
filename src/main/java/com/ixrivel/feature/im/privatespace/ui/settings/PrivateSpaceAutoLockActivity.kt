package com.ixrivel.feature.im.privatespace.ui.settings

import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import insets.applyPrivateSpaceToolbarAndBottomInsets
import com.ixrivel.feature_im.databinding.ActivityPrivateSpaceAutoLockBinding
import app.ui.binding2.ImageLinearBinding
import app.util3.createDefaultItems
import com.alibaba.android.arouter.facade.annotation.Route
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceAutoLockMinutes
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import privatespace2.AutoLockHiltActivity
import privatespace2.AutoLockViewModel
import privatespace2.AutoLockOptionUi
import app.chat.privatespace.ClickDispatcher

@Route(path = "/im/private_space_auto_lock_activity")
class PrivateSpaceAutoLockActivity : AutoLockHiltActivity(ActivityPrivateSpaceAutoLockBinding::inflate), FlowCollector<Int> {

    val viewModel: AutoLockViewModel by viewModels()

    private val optionBindings = mutableListOf<ImageLinearBinding>()

    override fun initView() {
        applyPrivateSpaceToolbarAndBottomInsets(binding.layoutToolbar, binding.root)
        val inflater = LayoutInflater.from(this)
        // Items are added in this order, so optionBindings[i] matches index i of the list rebuilt
        // in renderSelection. Both lists must keep the same order.
        createDefaultItems().forEach { option ->
            val item = ImageLinearBinding.inflate(inflater, binding.contentPanel, true)
            item.itemTvTitle.setText(option.titleRes)
            // A badgeRes of 0 means the option has no badge, and the badge is hidden.
            option.badgeRes.takeIf { it != 0 }?.let {
                item.itemTvBadge.setText(it)
                item.itemTvBadge.setTextColor(getColor(option.badgeColorRes))
                item.itemTvBadge.visibility = View.VISIBLE
            } ?: run { item.itemTvBadge.visibility = android.view.View.GONE }
            item.itemRoot.setOnClickListener(ClickDispatcher(4, this, option))
            optionBindings.add(item)
        }
    }

    override fun initData() = Unit

    override fun initObserver() {
        registerBaseEvents(viewModel)
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { renderSelection(it) }
            }
        }
    }

    override fun initTitleBar() {
        binding.layoutToolbar.imageView.setOnClickListener { finish() }
        binding.layoutToolbar.durationView.visibility = android.view.View.GONE
    }

    override suspend fun emit(value: Int) = renderSelection(value)

    /** 刷新每一项单选图标状态。 */
    fun renderSelection(selectedMinutes: Int) {
        createDefaultItems().forEachIndexed { i, option ->
            val isSelected = option.minutes == selectedMinutes
            // getOrNull skips indices that have no inflated row.
            optionBindings.getOrNull(i)?.iconImage?.setImageResource(
                if (isSelected) {
                    R.drawable.ic_single_selected_sdk
                } else {
                    R.drawable.ic_single_unselected
                },
            )
        }
        // RESULT_OK is set on every render, including the first one, so the caller gets OK even
        // without a change.
        setResult(RESULT_OK)
    }

    companion object {
        @JvmStatic
        fun onOptionClicked(activity: PrivateSpaceAutoLockActivity, option: AutoLockOptionUi, view: View) {
            val viewModel = activity.viewModel
            val normalized = PrivateSpaceAutoLockMinutes.normalize(option.minutes)
            // Tapping the option that is already selected sends no save.
            if (viewModel.state.value == normalized) return
            // Captured before saving so a failed save puts the previous selection back. A
            // successful save stores the returned value instead.
            val previousMinutes = viewModel.state.value
            viewModel.launchWithResult(
                true,
                false,
                onError = { viewModel.state.value = previousMinutes },
                block = { viewModel.saveAutoLockMinutes(normalized) },
                onSuccess = { viewModel.state.value = it },
            )
        }
    }
}
