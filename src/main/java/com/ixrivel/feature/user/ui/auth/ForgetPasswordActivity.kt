/*
 * Drives the change-password flow for logged-in users and the recover-password flow for logged-out
 * ones, both on the same layout. The entry mode comes from the routed extra and the login state.
 * That mode decides which phone row is shown, where the SMS phone number comes from, and which
 * view model call submits the reset. Text watchers on the four inputs keep the confirm button's
 * enabled state current. A coroutine countdown swaps the request-code hint for a seconds label
 * until it reaches zero.
 */
package com.ixrivel.feature.user.ui.auth

import account.VerificationScene
import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.ixrivel.feature.user.R
import com.ixrivel.feature.user.model.UserAuthViewModel
import app.util3.CurrentUserHolder
import com.ixrivel.feature_user.databinding.ActivityForgetPasswordBinding
import app.location2.MediaPermissionHelper
import app.location2.ToastHelper
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.user.ui.UserEntryBaseActivity
import mode.PasswordEntryMode
import android.view.View
import app.user.ui.ForgetPasswordClickListener
import app.user.ui.collectEvents

/**
 * Password reset / change-password screen.
 */
@Route(path = "/user/forget_password")
class ForgetPasswordActivity : UserEntryBaseActivity<ActivityForgetPasswordBinding>(ActivityForgetPasswordBinding::inflate) {
    /**
     * Raw entry key injected from the route extras; it is only ever compared against each
     * PasswordEntryMode's entry value.
     */
    @Autowired(name = "forget_password_entry")
    @JvmField
    var forgetPasswordEntry: String? = null

    /**
     * Shared with the event collection started in initObserver, which reports send-code and reset
     * results back into this screen.
     */
    val viewModel: UserAuthViewModel by viewModels()

    private var codeCountDownJob: Job? = null
    /**
     * Seconds left before another code can be requested; zero or less means the request-code hint
     * is shown.
     */
    var codeRemainingSeconds: Int = 0

    /** Unknown entries fall back to RESET for logged-in users and RECOVER otherwise. */
    private fun getEntryMode(): PasswordEntryMode {
        // For example, a null or unrecognised entry with a logged-in user yields RESET.
        val entry = forgetPasswordEntry
        return PasswordEntryMode.entries
            .firstOrNull { it.entry == entry }
            ?: if (CurrentUserHolder.isLoggedIn()) PasswordEntryMode.RESET else PasswordEntryMode.RECOVER
    }

    /** Use logged-in reset API when entry is RESET or the user is logged in. */
    private fun getUseLoggedInResetApi(): Boolean {
        val entryMode = getEntryMode()
        // A logged-in user takes the logged-in API even when the entry explicitly selects RECOVER.
        return entryMode == PasswordEntryMode.RESET || CurrentUserHolder.isLoggedIn()
    }

    override fun initView() {
        setBackVisible(true)
        binding.root.findViewById<TextView>(R.id.toolbar_title)?.setText(getEntryMode().title)
        binding.cancelText.setText(
            if (getEntryMode() == PasswordEntryMode.RESET) {
                R.string.lt_7508
            } else {
                R.string.lt_7520
            },
        )
        applyPhoneRowMode()
        binding.hintText.setOnClickListener(ForgetPasswordClickListener(this, 0))
        binding.btnConfirm.setOnClickListener(ForgetPasswordClickListener(this, 1))

        // One shared watcher on every input, so any edit re-evaluates the button.
        val inputWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                refreshSubmitEnabled()
            }
        }
        binding.remarkInput.addTextChangedListener(inputWatcher)
        binding.nameInput.addTextChangedListener(inputWatcher)
        binding.emailInput.addTextChangedListener(inputWatcher)
        binding.phoneInput.addTextChangedListener(inputWatcher)
        // Both run once at start so the views match the initial zero countdown and empty inputs
        // before any typing.
        updateCodeActionViews()
        refreshSubmitEnabled()
        MediaPermissionHelper.applyBottomMarginInset(
            binding.root,
            binding.btnConfirm,
        )
    }

    override fun initData() = Unit

    override fun initObserver() {
        registerBaseEvents(viewModel)
        // ForgetPasswordEventHandler starts the countdown, shows failures and closes after a reset.
        lifecycleScope.launch { collectEvents() }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the countdown explicitly as well as through lifecycleScope, so no further view
        // updates are attempted.
        codeCountDownJob?.cancel()
    }

    /**
     * RESET mode: the phone input is hidden and the bound phone is shown read-only.
     */
    private fun applyPhoneRowMode() {
        if (getEntryMode() == PasswordEntryMode.RESET) {
            binding.confirmText.setText(R.string.change_password)
            binding.submitPanel.isVisible = true
            binding.remarkInput.isVisible = false
            // An absent user or phone becomes an empty string, which the formatter returns
            // unchanged.
            val boundPhone = CurrentUserHolder.getUserInfo()?.phone?.trim().orEmpty()
            binding.submitText.text = formatBoundPhone(boundPhone)
        } else {
            binding.confirmText.setText(R.string.submit)
            binding.submitPanel.isVisible = false
            binding.remarkInput.isVisible = true
        }
    }

    /** Masks the middle digits of an 11-digit phone: +86 xxx **** xxxx */
    private fun formatBoundPhone(phone: String): String {
        // Any other length, including empty, is shown as-is; e.g. "12345678901" becomes "+86 123
        // **** 8901".
        if (phone.length != 11) return phone
        val head = phone.substring(0, 3)
        val tail = phone.substring(7)
        return "+86 $head **** $tail"
    }

    private fun isValidPhone(phone: String): Boolean {
        // Accepts exactly 11 digits starting with 1; "1234567890" (10 digits) or "+8612345678901"
        // both fail.
        return Regex("^1\\d{10}$").matches(phone)
    }

    fun startCodeCountDown(seconds: Int) {
        // Cancelling first keeps a repeated start from running two loops that would each decrement
        // the same counter.
        codeCountDownJob?.cancel()
        codeRemainingSeconds = seconds
        updateCodeActionViews()
        codeCountDownJob = lifecycleScope.launch {
            // With 60 seconds the label shows 60, then drops by one roughly every second; at 0 the
            // hint returns.
            while (codeRemainingSeconds > 0) {
                delay(1000L)
                codeRemainingSeconds--
                updateCodeActionViews()
            }
        }
    }

    fun updateCodeActionViews() {
        if (codeRemainingSeconds > 0) {
            binding.hintText.isVisible = false
            binding.titleText.isVisible = true
            binding.titleText.text = getString(R.string.lt_7519, codeRemainingSeconds)
        } else {
            binding.hintText.isVisible = true
            binding.titleText.isVisible = false
        }
    }

    fun refreshSubmitEnabled() {
        val phone = resolvePhoneForSms()
        val password = binding.nameInput.text?.toString()?.trim().orEmpty()
        val confirm = binding.emailInput.text?.toString()?.trim().orEmpty()
        val code = binding.phoneInput.text?.toString()?.trim().orEmpty()
        // In the logged-in API path the phone is not validated here; a match between password and
        // confirmation is checked only on submit.
        val phoneValid = getUseLoggedInResetApi() || isValidPhone(phone)
        val hasAllParams = password.isNotEmpty() && confirm.isNotEmpty() && code.isNotEmpty()
        val enabled = phoneValid && hasAllParams
        binding.btnConfirm.isEnabled = enabled
        // Disabled buttons are drawn at half opacity as a visual cue.
        binding.btnConfirm.alpha = if (enabled) 1f else 0.5f
    }

    private fun requestSmsCode() {
        val phone = resolvePhoneForSms()
        // In the logged-in path a missing bound phone resolves to "" and also triggers this toast.
        if (!isValidPhone(phone)) {
            ToastHelper.showMessage(this, getString(R.string.input_phone_hint))
            return
        }
        viewModel.sendVerificationCode(phone, VerificationScene.FORGOT_PASSWORD)
    }

    /**
     * Logged-in reset uses bound phone; logged-out uses phone field in remark row.
     */
    private fun resolvePhoneForSms(): String {
        // In the logged-in path the remark input is ignored, even if it is visible in RECOVER
        // mode.
        return if (getUseLoggedInResetApi()) {
            CurrentUserHolder.getUserInfo()?.phone?.trim().orEmpty()
        } else {
            binding.remarkInput.text?.toString()?.trim().orEmpty()
        }
    }

    private fun submitResetPassword() {
        val phone = resolvePhoneForSms()
        val password = binding.nameInput.text?.toString()?.trim().orEmpty()
        val confirm = binding.emailInput.text?.toString()?.trim().orEmpty()
        val code = binding.phoneInput.text?.toString()?.trim().orEmpty()
        // Checks run in order and only the first failure is shown; e.g. a valid phone with an
        // empty password reports input_password_hint.
        val messageRes = when {
            !getUseLoggedInResetApi() && !isValidPhone(phone) -> R.string.input_phone_hint
            password.isEmpty() -> R.string.input_password_hint
            confirm != password -> R.string.lt_7481
            else -> null
        }
        if (messageRes != null) {
            ToastHelper.showMessage(this, getString(messageRes))
            return
        }

        if (getUseLoggedInResetApi()) {
            // Both calls receive phone, code, password and confirmation in the same order; only
            // the endpoint differs by mode.
            viewModel.resetPasswordWhenLoggedIn(phone, code, password, confirm)
        } else {
            viewModel.forgotPassword(phone, code, password, confirm)
        }
    }

    companion object {
        /**
         * Static entry points that take the activity and view and forward to private handlers; the
         * view argument is not used.
         */
        @JvmStatic fun __onRequestCodeClick__(a: ForgetPasswordActivity, v: View) = a.requestSmsCode()
        @JvmStatic fun __onSubmitClick__(a: ForgetPasswordActivity, v: View) = a.submitResetPassword()
    }
}
