/*
 * Runs a three-step PIN change: verify the old six-digit PIN, enter a new one, then confirm it.
 * Keypad presses fill a character buffer held by ChangePasswordViewModel, and once six digits are
 * in, the view model submits them for the current step. Its state flow, collected in initObserver,
 * redraws the step indicator, texts and PIN dots through renderUi. Back navigation rewinds one
 * step and clears what that step produced, and the screen finishes when passwordChanged emits. The
 * forgot-password button hands off to PrivateSpaceForgotPasswordNavigator, along with a permission
 * launcher whose result also goes back to the navigator.
 */
package com.ixrivel.feature.im.privatespace.ui.auth

import app.privatespace.auth.ChangePasswordCallbacks
import app.privatespace.auth.ChangePasswordClickListener
import androidx.activity.result.ActivityResultCallback
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.privatespace.auth.ChangePasswordUiState
import app.privatespace.auth.ChangePasswordViewModel
import app.privatespace.auth.ChangeStep
import app.privatespace.auth.ErrorRepeatCoroutine
import app.privatespace.auth.PrivateSpaceChangePasswordBaseActivity
import insets.installPrivateSpaceInsets
import keypad.DeleteKey
import keypad.DigitKey
import keypad.KeypadKey
import app.ui.binding2.PrivateSpaceChangePasswordBinding
import app.ui.binding2.StepIndicatorBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceForgotPasswordNavigator
import com.ixrivel.feature.im.privatespace.ui.widget.ImPrivateSpaceNumericKeypadView
import javax.inject.Inject
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@Route(path = "/im/private_space_change_password_activity")
class PrivateSpaceChangePasswordActivity :
    PrivateSpaceChangePasswordBaseActivity(PrivateSpaceChangePasswordBinding::inflate) {

    @Inject lateinit var forgotPasswordNavigator: PrivateSpaceForgotPasswordNavigator

    val viewModel: ChangePasswordViewModel by viewModels()

    /**
     * Registered as a field initializer so registration happens before the activity is started, as
     * the Activity Result API requires. The launcher is not launched here; it is passed to the
     * forgot-password navigator.
     */
    private val locationPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
        ChangePasswordCallbacks(this) as ActivityResultCallback<Map<String, Boolean>>,
    )

    /**
     * Lazy because the binding's views exist only after inflation. List order sets fill order, so
     * index 0 is the first dot lit by renderPinIndicator.
     */
    private val pinDots: List<ImageView> by lazy {
        listOf(
            binding.pinSection.pinDot1,
            binding.pinSection.pinDot2,
            binding.pinSection.pinDot3,
            binding.pinSection.pinDot4,
            binding.pinSection.pinDot5,
            binding.pinSection.pinDot6,
        )
    }

    override fun initTitleBar() {
        binding.backButton.setOnClickListener(ChangePasswordClickListener(this, 0))
        // Sends system back through the same step-rewind logic as the title bar button, so back on
        // a later step goes to the previous step instead of closing the screen.
        onBackPressedDispatcher.addCallback(this) { handleBackNavigation() }
    }

    override fun initView() {
        installPrivateSpaceInsets { v, top, bottom ->
            binding.titleBar.updatePadding(top = top)
            v.updatePadding(bottom = bottom)
        }
        (binding.pinSection.keypad as ImPrivateSpaceNumericKeypadView).setOnKeyListener(ChangePasswordCallbacks(this))
        binding.forgotSection.forgotButton.setOnClickListener(ChangePasswordClickListener(this, 1))
        // Draws the first step with no digits entered before any state arrives from the view
        // model.
        renderUi(ChangePasswordUiState(ChangeStep.VERIFY_OLD, 0))
    }

    override fun initObserver() {
        registerBaseEvents(viewModel)
        lifecycleScope.launch {
            // Each emitted state redraws the whole screen. Because the collectors run in
            // lifecycleScope, they are cancelled when the activity is destroyed.
            viewModel.state.collect { state -> renderUi(state) }
        }
        lifecycleScope.launch {
            // Any emission closes the screen; the emitted value itself is ignored.
            viewModel.passwordChanged.collect { finish() }
        }
        lifecycleScope.launch { ErrorRepeatCoroutine(this@PrivateSpaceChangePasswordActivity).run() }
    }

    override fun initData() = Unit

    override fun privateSpaceNavigationBarColorRes() = android.R.color.black

    // Steps back one page; on the first step the screen is closed.
    fun handleBackNavigation() {
        // Writes straight into the view model's state flow, so the redraw happens through the
        // collector. Each rewind also empties the buffer and resets the input length. For example,
        // backing out of CONFIRM_NEW with 3 digits typed shows SET_NEW with no dots filled.
        val mutableState = viewModel.state
        when (mutableState.value.step) {
            ChangeStep.VERIFY_OLD -> finish()
            ChangeStep.SET_NEW -> {
                // Leaving SET_NEW drops the verified old PIN and its token, so the old PIN has to
                // be verified again.
                viewModel.oldPassword = null
                viewModel.verifyToken = null
                viewModel.clearBuffer()
                mutableState.value = ChangePasswordUiState(ChangeStep.VERIFY_OLD, 0)
            }
            ChangeStep.CONFIRM_NEW -> {
                // Only the new PIN is dropped; the old-PIN verification is kept, so the user
                // re-enters just the new PIN.
                viewModel.newPassword = null
                viewModel.clearBuffer()
                mutableState.value = ChangePasswordUiState(ChangeStep.SET_NEW, 0)
            }
        }
    }

    /**
     * All keys are ignored while a submission runs. Once six digits are typed, verified is set,
     * and from then on digits and deletes are both ignored, so the buffer cannot change while
     * submitPin works on it.
     */
    private fun onKeypadKey(key: KeypadKey) {
        val state = viewModel.state.value
        if (state.submitting) return
        when (key) {
            is DigitKey ->
                if (!viewModel.verified && !viewModel.state.value.submitting) {
                    val buffer = viewModel.buffer
                    // The buffer holds at most six digits; a seventh press is dropped.
                    if (buffer.length < 6) {
                        buffer.append(key.digit)
                        // Publishes the new length so the dots and counter redraw; after the third
                        // digit the input length is 3.
                        viewModel.state.update { ChangePasswordUiState.`copy$default`(it, buffer.length, false, 4) }
                        // A full six-digit PIN is submitted right away
                        if (buffer.length == 6) {
                            viewModel.verified = true
                            // Launched in the view model's scope rather than the activity's, so
                            // the submission is not cancelled when the activity is recreated.
                            viewModel.viewModelScope.launch {
                                viewModel.submitPin(viewModel.currentStep())
                            }
                        }
                    }
                }

            DeleteKey ->
                if (!viewModel.verified && !viewModel.state.value.submitting) {
                    val buffer = viewModel.buffer
                    // Delete on an empty buffer does nothing and publishes no state.
                    if (buffer.isNotEmpty()) {
                        buffer.deleteCharAt(buffer.lastIndex)
                        viewModel.state.update { ChangePasswordUiState.`copy$default`(it, buffer.length, false, 4) }
                    }
                }

            else -> Unit
        }
    }

    private fun onForgotPasswordClick() {
        forgotPasswordNavigator.open(this, locationPermissionLauncher)
    }

    private fun onLocationPermissionResult(permissions: Map<String, Boolean>) {
        forgotPasswordNavigator.onLocationPermissionResult(this, permissions)
    }

    fun renderUi(state: ChangePasswordUiState) {
        renderStepIndicator(binding.layoutSteps, state.step)

        when (state.step) {
            ChangeStep.VERIFY_OLD -> {
                // Each step sets its own title, subtitle and hint string resources; SET_NEW and
                // CONFIRM_NEW share the same hint.
                binding.titleText.setText(2131953108)
                binding.subtitleText.setText(2131953111)
                binding.hintText.setText(2131953110)
            }

            ChangeStep.SET_NEW -> {
                binding.titleText.setText(2131953106)
                binding.subtitleText.setText(2131953102)
                binding.hintText.setText(2131953101)
            }

            ChangeStep.CONFIRM_NEW -> {
                binding.titleText.setText(2131953104)
                binding.subtitleText.setText(2131953098)
                binding.hintText.setText(2131953101)
            }
        }

        renderPinIndicator(state.inputLength)
        // The counter text is a formatted string resource that takes the current input length as
        // its argument.
        binding.pinSection.pinCountText.text = getString(
            2131953231,
            state.inputLength,
        )
    }

    /**
     * Styles each of the three step circles relative to the current step. A connector gets the
     * "passed" background once the step before it is done, so at CONFIRM_NEW both connectors use
     * it, and at VERIFY_OLD neither does.
     */
    private fun renderStepIndicator(steps: StepIndicatorBinding, step: ChangeStep) {
        val currentColor = getColor(2131100136)
        val inactiveColor = getColor(2131100133)

        applyStep(step, ChangeStep.VERIFY_OLD, steps.viewStep1Circle, steps.tvStep1Number, steps.tvStep1Label, currentColor, inactiveColor)
        applyStep(step, ChangeStep.SET_NEW, steps.viewStep2Circle, steps.tvStep2Number, steps.tvStep2Label, currentColor, inactiveColor)
        applyStep(step, ChangeStep.CONFIRM_NEW, steps.viewStep3Circle, steps.tvStep3Number, steps.tvStep3Label, currentColor, inactiveColor)

        steps.connector1.setBackgroundResource(
            if (step.ordinal > ChangeStep.VERIFY_OLD.ordinal) {
                2131231276
            } else {
                2131231277
            },
        )
        steps.connector2.setBackgroundResource(
            if (step.ordinal > ChangeStep.SET_NEW.ordinal) {
                2131231276
            } else {
                2131231277
            },
        )
    }

    private fun applyStep(
        currentStep: ChangeStep,
        targetStep: ChangeStep,
        circle: View,
        number: TextView,
        label: TextView,
        activeColor: Int,
        inactiveColor: Int,
    ) {
        val isCurrent = currentStep == targetStep
        // Passed-ness comes from ordinal comparison, so it relies on the enum declaring the steps
        // in flow order.
        val isPassed = currentStep.ordinal > targetStep.ordinal
        val isPending = !isCurrent && !isPassed
        // Current and passed steps share one circle background and number color; only pending
        // steps look different. At SET_NEW, step 1 is passed, step 2 is current and step 3 is
        // pending.
        circle.setBackgroundResource(
            if (isPending) 2131231278
            else 2131231275,
        )
        number.setTextColor(getColor(if (isPending) android.R.color.white else 2131100126))
        label.setTextColor(if (isPending) inactiveColor else activeColor)
    }

    private fun renderPinIndicator(filledCount: Int) {
        // Clamping keeps the fill count within the list. A length of 8 fills all six dots, and a
        // negative length fills none.
        val count = filledCount.coerceIn(0, pinDots.size)
        pinDots.forEachIndexed { index, dot ->
            dot.setImageResource(
                if (index < count) 2131231320
                else 2131231318,
            )
        }
    }

    /**
     * These are static entry points that forward to the private handlers, so code outside the
     * class can reach them.
     */
    companion object {
        @JvmStatic fun onBackClick(activity: PrivateSpaceChangePasswordActivity, view: View) = activity.handleBackNavigation()
        @JvmStatic fun onForgotPasswordClick(activity: PrivateSpaceChangePasswordActivity, view: View) = activity.onForgotPasswordClick()
        @JvmStatic fun onKeypadKey(activity: PrivateSpaceChangePasswordActivity, key: KeypadKey) = activity.onKeypadKey(key)
        @JvmStatic fun onLocationPermissionResult(activity: PrivateSpaceChangePasswordActivity, permissions: Map<String, Boolean>) = activity.onLocationPermissionResult(permissions)
    }
}
