/*
 * Collects a six-digit PIN from a custom numeric keypad and mirrors how many digits are entered in
 * six dot views and a digit-count label. Key presses edit the view model's logBuffer directly and
 * push the new length into mutableState. At the sixth digit, codeSent is set, which blocks further
 * edits, and PinInputProcessor is launched in the view model's scope. The activity redraws the
 * screen from state, disables the keypad from baseUiState while loading, and passes events to
 * SetPasswordStateCollector. Back from the CONFIRM step resets to SETUP with an empty buffer
 * instead of closing the screen.
 */
package com.ixrivel.feature.im.privatespace.ui.auth

import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.ixrivel.feature.im.R
import com.ixrivel.feature.im.privatespace.ui.widget.ImPrivateSpaceNumericKeypadView
import app.ui.binding2.ActivitySetPasswordBinding
import insets.installPrivateSpaceInsets
import keypad.DeleteKey
import keypad.DigitKey
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.privatespace.auth.PrivateSpaceSetPasswordBaseActivity
import app.privatespace.auth.SetPasswordStep
import app.privatespace.auth.SetPasswordUiState
import app.privatespace.auth.SetPasswordViewModel
import app.privatespace.auth.PinInputProcessor
import app.privatespace.auth.SetPasswordStateCollector

@Route(path = "/im/private_space_set_password_activity")
class PrivateSpaceSetPasswordActivity :
    PrivateSpaceSetPasswordBaseActivity() {

    val viewModel: SetPasswordViewModel by viewModels()
    /**
     * List order is fill order: renderPinIndicator fills from index 0, so with three digits
     * entered, dots 1 to 3 show the filled drawable and 4 to 6 the empty one.
     */
    private val pinDots: List<ImageView> by lazy { listOf(
            binding.layoutPinInput.ivPinDot1,
            binding.layoutPinInput.ivPinDot2,
            binding.layoutPinInput.ivPinDot3,
            binding.layoutPinInput.ivPinDot4,
            binding.layoutPinInput.ivPinDot5,
            binding.layoutPinInput.ivPinDot6,
        ) }

    override fun privateSpaceNavigationBarColorRes(): Int {
        return android.R.color.black
    }

    override fun initTitleBar() {
        binding.ivBack.setOnClickListener { handleBackNavigation() }
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    handleBackNavigation()
                }
            },
        )
    }

    override fun initView() {
        installPrivateSpaceInsets(overlayTopInsetTargets = { listOf(binding.ivBack) })
        (binding.layoutPinInput.keypadView as ImPrivateSpaceNumericKeypadView).setOnKeyListener { key ->
            if (key is DigitKey) {
                val model = viewModel
                // While codeSent is true, digit presses are ignored here and delete presses in the
                // branch below, so the six-digit buffer cannot change while PinInputProcessor
                // runs.
                if (!model.codeSent) {
                    val pin = model.logBuffer
                    // The PIN is complete at six digits
                    if (pin.length < 6) {
                        // The digit is appended and the new length published before the
                        // completeness check, so the sixth press first shows six filled dots and
                        // only then locks input.
                        pin.append(key.digit)
                        model.mutableState.update { SetPasswordUiState.copy(it, pin.length) }
                        if (pin.length == 6) {
                            // The flag is set before the processor is launched, so a seventh press
                            // arriving in between already finds input locked.
                            model.codeSent = true
                            model.viewModelScope.launch { PinInputProcessor(model) }
                        }
                    }
                }
            } else if (key == DeleteKey) {
                val model = viewModel
                if (!model.codeSent) {
                    val pin = model.logBuffer
                    // Delete on an empty buffer does nothing, so the published length never goes
                    // below zero.
                    if (pin.isNotEmpty()) {
                        pin.deleteCharAt(pin.lastIndex)
                        model.mutableState.update { SetPasswordUiState.copy(it, pin.length) }
                    }
                }
            }
        }
        // Draws the screen from a default state before the state collector set up in initObserver
        // delivers anything.
        renderUi(SetPasswordUiState())
    }

    fun handleBackNavigation() {
        // Back presses, from both the icon and the system, are ignored entirely while baseUiState
        // reports loading.
        if (viewModel.baseUiState.value.isLoading) return
        if (viewModel.state.value.step == SetPasswordStep.CONFIRM) {
            val model = viewModel
            // Returning from CONFIRM to SETUP clears phone and the typed digits and publishes a
            // length of 0, so every dot redraws empty.
            model.phone = null
            model.logBuffer.setLength(0)
            model.mutableState.value = SetPasswordUiState(SetPasswordStep.SETUP, 0)
        } else {
            finish()
        }
    }

    override fun initData() {
        // A missing or non-positive extra falls back to 200: for example 0 or -5 becomes 200,
        // while 150 stays 150.
        viewModel.maxLength = intent.getIntExtra(EXTRA_FENCE_RADIUS, 200).takeIf { it > 0 } ?: 200
    }

    override fun initObserver() {
        registerBaseEvents(viewModel)
        lifecycleScope.launch {
            viewModel.state.collect { state ->
                renderUi(state)
            }
        }
        lifecycleScope.launch {
            viewModel.baseUiState.collect { uiState ->
                (binding.layoutPinInput.keypadView as ImPrivateSpaceNumericKeypadView).isEnabled =
                    !uiState.isLoading
            }
        }
        lifecycleScope.launch {
            viewModel.events.collect(SetPasswordStateCollector(this@PrivateSpaceSetPasswordActivity, 2))
        }
    }

    fun renderUi(state: SetPasswordUiState) {
        val isSetup = state.step == SetPasswordStep.SETUP
        // Title and subtitle use the setup texts only in SETUP and the confirm texts in any other
        // step; the hint badge is shown only in SETUP.
        binding.tvTitle.setText(if (isSetup) R.string.im_private_space_set_password_guide else R.string.im_private_space_set_password_confirm_guide)
        binding.tvHintBadge.isVisible = isSetup
        binding.tvSubtitle.setText(if (isSetup) R.string.im_private_space_set_password_tip else R.string.im_private_space_set_password_confirm_tip)
        renderPinIndicator(state.inputLength)
        (binding.layoutPinInput.tvPinLength as TextView).text =
            getString(R.string.im_private_space_digit_length, state.inputLength)
    }

    private fun renderPinIndicator(filledCount: Int) {
        // Clamping keeps the count within the six dots: a length of 8 fills all six, and a
        // negative one fills none.
        val filled = filledCount.coerceIn(0, pinDots.size)
        pinDots.forEachIndexed { index, dot ->
            dot.setImageResource(
                if (index < filled) R.drawable.ic_pin_dot_filled
                else R.drawable.ic_pin_dot_empty,
            )
        }
    }

    companion object {
        const val EXTRA_FENCE_RADIUS = "fence_radius"
    }
}
