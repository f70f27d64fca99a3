/*
 * Lets a signed-in user reset the payment password with an SMS code sent to the phone stored in
 * the session. initView wires the get-code and confirm taps through ForgetPayPasswordClickListener
 * and attaches one text watcher to all three inputs. The watcher, the countdown loop and setup all
 * call refreshSubmitEnabled to decide whether the confirm button is enabled. requestSmsCode asks
 * authViewModel for a code, and auth events reach ForgetPasswordAuthEventCollector, which starts
 * startCodeCountDown. submit checks the inputs again before it hands them to payPasswordViewModel.
 */
package com.ixrivel.feature.user.ui.paypassword

import account.VerificationScene
import app.util3.AuthSession
import app.util3.PasswordValidator
import app.location2.ToastHelper
import uikit.applyBottomInset
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.ixrivel.feature.user.R
import com.ixrivel.feature.user.model.UserAuthViewModel
import com.ixrivel.feature.user.model.UserPayPasswordViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import user.paypassword.ForgetPayPasswordHiltActivity
import user.paypassword.ForgetPayPasswordStarter
import user.paypassword.ForgetPasswordAuthEventCollector
import user.paypassword.ForgetPayPasswordTextWatcher
import android.view.View
import user.paypassword.ForgetPayPasswordClickListener

@Route(path = "/user/forget_pay_password")
class UserForgetPayPasswordActivity : ForgetPayPasswordHiltActivity() {

    val authViewModel by viewModels<UserAuthViewModel>()
    val payPasswordViewModel by viewModels<UserPayPasswordViewModel>()

    /**
     * Seconds left before another code may be requested. Above zero, the countdown label replaces
     * the get-code action; at zero or below, the action shows again.
     */
    var codeRemainingSeconds: Int = 0

    /**
     * Handle of the running countdown loop, kept so a restart or onDestroy can cancel it.
     */
    private var codeCountDownJob: Job? = null

    /**
     * One watcher instance is shared by the code field and both password fields.
     */
    private val formWatcher = ForgetPayPasswordTextWatcher(this)

    override fun initObserver() {
        registerBaseEvents(authViewModel)
        registerBaseEvents(payPasswordViewModel)
        lifecycleScope.launch {
            // A sent code starts the countdown (ForgetPasswordAuthEventCollector).
            authViewModel.events.collect(ForgetPasswordAuthEventCollector(this@UserForgetPayPasswordActivity))
        }
        lifecycleScope.launch {
            ForgetPayPasswordStarter(this@UserForgetPayPasswordActivity).start()
        }
    }

    override fun initView() {
        setBackVisible(true)
        binding.root.findViewById<TextView>(R.id.toolbarTitleText)?.setText(R.string.forget_pay_password)
        // Both buttons get the same listener type, told apart only by the 0 or 1 passed in.
        binding.tvGetCode.setOnClickListener(ForgetPayPasswordClickListener(this, 0))
        binding.btnConfirm.setOnClickListener(ForgetPayPasswordClickListener(this, 1))
        binding.etCode.addTextChangedListener(formWatcher)
        binding.etNewPassword.addTextChangedListener(formWatcher)
        binding.etConfirmPassword.addTextChangedListener(formWatcher)
        // Runs once at setup so the buttons match the empty fields and the zero countdown before
        // any typing.
        updateCodeActionViews()
        refreshSubmitEnabled()
        binding.root applyBottomInset binding.btnConfirm
    }

    override fun initData() {
        val rawPhone = AuthSession.getUserInfo()?.phone?.trim().orEmpty()
        binding.tvBoundPhone.text = formatBoundPhone(rawPhone)
    }

    /**
     * An 11-character number becomes +86, its first three characters, four stars and its last
     * four, e.g. 13812345678 shows as +86 138 **** 5678. Any other length, empty included, is
     * shown unchanged.
     */
    private fun formatBoundPhone(rawPhone: String): String {
        if (rawPhone.length != 11) {
            return rawPhone
        }
        val local = rawPhone.substring(0, 3)
        val suffix = rawPhone.substring(7)
        return "+86 $local **** $suffix"
    }

    /**
     * Accepts exactly eleven digits starting with 1, so an empty session phone fails.
     */
    private fun isValidPhone(phone: String): Boolean = phone.matches(Regex("^1\\d{10}$"))

    fun refreshSubmitEnabled() {
        val code = binding.etCode.text?.toString()?.trim().orEmpty()
        val newPassword = binding.etNewPassword.text?.toString().orEmpty()
        val confirmPassword = binding.etConfirmPassword.text?.toString().orEmpty()
        // The two passwords are not compared here; submit catches a mismatch with a toast.
        val enabled = isValidPhone(resolvePhoneForSms()) &&
            code.length == 6 &&
            PasswordValidator.isValid(newPassword) &&
            PasswordValidator.isValid(confirmPassword)
        binding.btnConfirm.isEnabled = enabled
        // Half alpha gives the disabled state a visible cue.
        binding.btnConfirm.alpha = if (enabled) 1f else 0.5f
    }

    private fun requestSmsCode() {
        // Reads the same session phone that initData displays, so the code goes to the number
        // shown on screen.
        val phone = resolvePhoneForSms()
        if (!isValidPhone(phone)) {
            ToastHelper.showMessage(this, getString(R.string.phone_invalid))
            return
        }
        authViewModel.sendVerificationCode(phone, VerificationScene.FORGOT_PASSWORD)
    }

    // 读取本地登录态中的手机号。
    private fun resolvePhoneForSms(): String = AuthSession.getUserInfo()?.phone?.trim().orEmpty()

    fun startCodeCountDown(seconds: Int) {
        // Cancelling first stops a second call from running two loops that would each decrement
        // the shared counter every second.
        codeCountDownJob?.cancel()
        codeRemainingSeconds = seconds
        updateCodeActionViews()
        codeCountDownJob = lifecycleScope.launch {
            // With seconds = 60 the loop runs 60 one-second ticks and ends at zero. A zero or
            // negative start skips the loop and leaves the get-code action visible.
            while (codeRemainingSeconds > 0) {
                delay(1000L)
                codeRemainingSeconds -= 1
                updateCodeActionViews()
                refreshSubmitEnabled()
            }
        }
    }

    fun updateCodeActionViews() {
        if (codeRemainingSeconds > 0) {
            binding.tvGetCode.visibility = android.view.View.GONE
            binding.tvCountdown.visibility = android.view.View.VISIBLE
            binding.tvCountdown.text = getString(R.string.sms_code_resend_in_seconds, codeRemainingSeconds)
        } else {
            binding.tvGetCode.visibility = android.view.View.VISIBLE
            binding.tvCountdown.visibility = android.view.View.GONE
        }
    }

    private fun submit() {
        val code = binding.etCode.text?.toString()?.trim().orEmpty()
        val newPassword = binding.etNewPassword.text?.toString().orEmpty()
        val confirmPassword = binding.etConfirmPassword.text?.toString().orEmpty()
        // The first check that fails shows its toast and stops. The code must be 6 characters
        // after trimming, and the new password must be exactly six digits (12a456 or 12345 is
        // rejected) and equal the confirmation.
        if (code.length != 6) {
            ToastHelper.showMessage(this, getString(R.string.code_invalid))
            return
        }
        if (newPassword.length != 6 || !newPassword.all { it.isDigit() }) {
            ToastHelper.showMessage(this, getString(R.string.pay_password_input))
            return
        }
        if (newPassword != confirmPassword) {
            ToastHelper.showMessage(this, getString(R.string.pay_password_mismatch))
            return
        }

        // 验证码作为页面输入项传给该接口。

        payPasswordViewModel.forgotPayPassword(code, newPassword, confirmPassword)
    }

    public override fun onDestroy() {
        super.onDestroy()
        codeCountDownJob?.cancel()
    }

    companion object {
        /**
         * Static entry points that give callers outside the class access to the private
         * request-code and submit steps.
         */
        @JvmStatic fun onPrimaryClick(a: UserForgetPayPasswordActivity, v: View) = a.requestSmsCode()
        @JvmStatic fun onSecondaryClick(a: UserForgetPayPasswordActivity, v: View) = a.submit()
    }
}
