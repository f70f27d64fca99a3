/*
 * Runs a two-mode login screen where the account is always an 11-digit phone number and the secret
 * is either a password or a 6-digit SMS code. isPhoneMode picks the mode: it starts from the
 * loginMode extra and flips on toggle. applyModeUi reconfigures labels, input types, length
 * filters and autofill hints for that mode. Text watchers call refreshFormState to gate the login
 * button, and onLoginClicked validates the fields before passing them to the view model.
 * codeRemainingSeconds and codeCountDownJob hold the SMS resend countdown, which
 * startCodeCountDown drives and updateCodeActionViews renders.
 */
package com.ixrivel.feature.user.ui.auth

import account.VerificationScene
import android.content.Intent
import android.os.Build
import android.text.InputFilter
import android.text.InputType
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.user.ui.AccountLoginBaseActivity
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.ixrivel.feature.user.data.LastLoginAccountStore
import com.ixrivel.feature.user.model.UserAuthViewModel
import app.location2.ToastHelper
import java.util.regex.Pattern
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.alibaba.android.arouter.launcher.ARouter
import hash2.DrawableHelper
import app.util3.Router
import androidx.core.widget.doAfterTextChanged
import app.user.ui.AccountLoginStartCollector
import app.user.ui.AccountLoginClickListener
import mall.wallet.ui.WalletClickListener

@Route(path = "/user/account_login")
class AccountLoginActivity : AccountLoginBaseActivity() {
    companion object {
        /**
         * Autofill hint given to the code field, only in phone mode on API 26 and above.
         */
        const val AUTOFILL_HINT_SMS_OTP = "smsOTPCode"
        /**
         * Shared by the field's length filter, the button-enable rule and the login check, so
         * changing it changes all three together.
         */
        const val SMS_CODE_LENGTH = 6
        /**
         * Opens the forget-password route with entry "recover". It takes no activity, so this
         * screen stays open underneath.
         */
        @JvmStatic fun onViewClick(view: View) = Router.navigate("/user/forget_password", mapOf("forget_password_entry" to "recover"))
        @JvmStatic fun __onBackClicked__(a: AccountLoginActivity, v: View) = a.finish()
        @JvmStatic fun __onToggleModeClicked__(a: AccountLoginActivity, v: View) = a.toggleMode()
        @JvmStatic fun __onClearAccountClicked__(a: AccountLoginActivity, v: View) { a.binding.etAccount.text?.clear() }
        /**
         * The flag flips even in phone mode, where applyPasswordVisibility returns early, so the
         * new state shows only once password mode is applied again.
         */
        @JvmStatic fun __onPasswordVisibilityClicked__(a: AccountLoginActivity, v: View) {
            a.passwordVisible = !a.passwordVisible
            a.applyPasswordVisibility()
        }
        @JvmStatic fun __onSendCodeClicked__(a: AccountLoginActivity, v: View) = a.requestSmsCode()
        @JvmStatic fun __onLoginClicked__(a: AccountLoginActivity, v: View) = a.onLoginClicked()
    }

    val viewModel: UserAuthViewModel by viewModels()
    /**
     * Filled from the "login_mode" intent extra by the injector before initView reads it. Only the
     * exact value "phone" starts in SMS mode, and null or any other value gives password mode.
     */
    @JvmField
    @Autowired(name = "login_mode")
    var loginMode: String? = null
    private var isPhoneMode: Boolean = false
    private var passwordVisible: Boolean = false
    /**
     * A value above zero means a countdown is running. The loop in startCodeCountDown and
     * updateCodeActionViews both read this value.
     */
    var codeRemainingSeconds: Int = 0
    private var codeCountDownJob: Job? = null

    /**
     * isPhoneMode must be set before applyModeUi. Restoring the saved account after the watchers
     * are attached makes its setText re-run refreshFormState, and the explicit call afterwards
     * covers the case where nothing was restored.
     */
    override fun initView() {
        isPhoneMode = loginMode == "phone"
        binding.ivBack.setOnClickListener(AccountLoginClickListener(this, 0))
        binding.tvSwitchMode.setOnClickListener(AccountLoginClickListener(this, 1))
        binding.ivClearAccount.setOnClickListener(AccountLoginClickListener(this, 2))
        binding.ivPasswordToggle.setOnClickListener(AccountLoginClickListener(this, 3))
        binding.tvGetCode.setOnClickListener(AccountLoginClickListener(this, 4))
        binding.btnLogin.setOnClickListener(AccountLoginClickListener(this, 5))
        binding.tvForgetPassword.setOnClickListener(WalletClickListener(2))

        binding.etAccount.doAfterTextChanged { refreshFormState() }
        binding.etPassword.doAfterTextChanged { refreshFormState() }

        applyModeUi()
        restoreLastLoginAccount()
        refreshFormState()
        applyPasswordVisibility()
    }

    /**
     * Both fields are trimmed here, unlike in refreshFormState. The phone is checked first, so a
     * bad number shows its toast even when the secret is also invalid.
     */
    private fun onLoginClicked() {
            val phone = binding.etAccount.text?.toString()?.trim().orEmpty()
            val secret = binding.etPassword.text?.toString()?.trim().orEmpty()
            if (!isValidPhone(phone)) {
                ToastHelper.showMessage(this, getString(2131955246))
            } else if (if (isPhoneMode) secret.length == SMS_CODE_LENGTH else secret.isNotEmpty()) {
                if (isPhoneMode) {
                    viewModel.loginWithSms(phone, secret)
                } else {
                    viewModel.loginWithPassword(phone, secret)
                }
            } else {
                ToastHelper.showMessage(this, getString(2131955248))
            }
    }

    override fun initData() = Unit

    /**
     * Base events are registered before the collector coroutine starts; the collector receives
     * this activity.
     */
    override fun initObserver() {
        registerBaseEvents(viewModel)
        lifecycleScope.launch(block = AccountLoginStartCollector(this))
    }

    /**
     * Every view property is set in both branches or reset, so toggling repeatedly leaves no state
     * behind from the other mode.
     */
    private fun applyModeUi() {
        val isPhoneMode = this.isPhoneMode
        if (isPhoneMode) {
            binding.tvSwitchMode.setText(getString(2131955536))
            binding.tvSubtitle.setText(getString(2131955537))
            binding.tvAccountLabel.setText(getString(2131955226))
            binding.tvPasswordLabel.setText(getString(2131955216))
            binding.etAccount.setHint(getString(2131955225))
            binding.etPassword.setHint(getString(2131955215))
            binding.ivAccountIcon.setImageResource(2131232038)
            binding.ivPasswordIcon.setImageResource(2131232034)
            binding.ivPasswordToggle.visibility = View.GONE
            binding.tvForgetPassword.visibility = View.GONE
            binding.etAccount.inputType = InputType.TYPE_CLASS_PHONE
            binding.etPassword.inputType = InputType.TYPE_CLASS_NUMBER
            // Caps the code at 6 characters. The password branch clears this filter, or passwords
            // would stay limited to 6.
            binding.etPassword.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(SMS_CODE_LENGTH))
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                binding.etPassword.setAutofillHints(AUTOFILL_HINT_SMS_OTP)
                binding.etPassword.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_YES
            }
            // The code views are shown or hidden according to the current countdown, so switching
            // back to phone mode mid-countdown still shows the remaining seconds.
            updateCodeActionViews()
        } else {
            binding.tvSwitchMode.setText(getString(2131955537))
            binding.tvSubtitle.setText(getString(2131955222))
            binding.tvAccountLabel.setText(getString(2131955220))
            binding.tvPasswordLabel.setText(getString(2131955224))
            binding.etAccount.setHint(getString(2131955219))
            binding.etPassword.setHint(getString(2131955223))
            binding.ivAccountIcon.setImageResource(2131232039)
            binding.ivPasswordIcon.setImageResource(2131232037)
            binding.ivPasswordToggle.visibility = View.VISIBLE
            binding.tvGetCode.visibility = View.GONE
            binding.tvCodeCountdown.visibility = View.GONE
            binding.tvForgetPassword.visibility = View.VISIBLE
            binding.etAccount.inputType =
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_NORMAL
            // etPassword's input type is not set here; the applyPasswordVisibility call below sets
            // it to a password type, replacing the number type from phone mode.
            binding.etPassword.filters = emptyArray<InputFilter>()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                binding.etPassword.setAutofillHints(View.AUTOFILL_HINT_PASSWORD)
                binding.etPassword.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_YES
            }
            applyPasswordVisibility()
        }

        // Changing input types can move the cursor, so both cursors are put back at the end of
        // their text.
        val accountLength = binding.etAccount.text?.length ?: 0
        binding.etAccount.setSelection(accountLength)
        val passwordLength = binding.etPassword.text?.length ?: 0
        binding.etPassword.setSelection(passwordLength)
    }

    /**
     * Returns early in phone mode so the numeric code input type set by applyModeUi is not
     * replaced with a text password type.
     */
    private fun applyPasswordVisibility() {
        if (isPhoneMode) {
            return
        }
        val inputType = if (passwordVisible) {
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        } else {
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        }
        binding.etPassword.inputType = inputType
        val length = binding.etPassword.text?.length ?: 0
        binding.etPassword.setSelection(length)
        binding.ivPasswordToggle.setImageDrawable(
            DrawableHelper.getDrawable(
                this,
                if (passwordVisible) 2131232036 else 2131232035
            )
        )
    }

    /**
     * The button is enabled only when both fields pass. For example, in phone mode with account
     * "13800000000" and code "12345" it stays disabled at alpha 0.5, and typing a sixth digit
     * enables it. The clear icon dims to 0.45 while the account is blank.
     */
    fun refreshFormState() {
        val identifierFilled = !binding.etAccount.text.isNullOrBlank()
        val secretText = binding.etPassword.text?.toString().orEmpty()
        val secretFilled = if (isPhoneMode) {
            secretText.length == SMS_CODE_LENGTH
        } else {
            secretText.isNotBlank()
        }
        val enabled = identifierFilled && secretFilled
        binding.ivClearAccount.alpha = if (identifierFilled) 1f else 0.45f
        binding.btnLogin.isEnabled = enabled
        binding.btnLogin.alpha = if (enabled) 1f else 0.5f
    }

    /**
     * Nothing changes when no account is stored. Otherwise the cursor is put after the restored
     * text.
     */
    private fun restoreLastLoginAccount() {
        val account = LastLoginAccountStore.getAccount(this)
        if (account.isEmpty()) {
            return
        }
        binding.etAccount.setText(account)
        binding.etAccount.setSelection(account.length)
    }

    /**
     * The secret is cleared after the flip so a code never carries over as a password, or the
     * reverse. The form is re-checked because the secret rule depends on the mode.
     */
    private fun toggleMode() {
        isPhoneMode = !isPhoneMode
        binding.etPassword.text?.clear()
        applyModeUi()
        refreshFormState()
    }

    /**
     * The number is checked locally before any request; an invalid number only shows a toast.
     */
    private fun requestSmsCode() {
        val phone = binding.etAccount.text?.toString()?.trim().orEmpty()
        if (!isValidPhone(phone)) {
            ToastHelper.showMessage(this, getString(2131955246))
            return
        }
        viewModel.sendVerificationCode(phone, VerificationScene.LOGIN)
    }

    /**
     * New users go to profile filling. Others go to the main screen with select_first_tab set.
     * Both flags clear the existing task, so back does not return here, and finish also closes
     * this activity.
     */
    fun navigateAfterLogin(isNewUser: Boolean) {
        val targetPath = if (isNewUser) "/user/fill_profile" else "/app/main"
        ARouter.getInstance().build(targetPath)
            .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            .apply {
                if (!isNewUser) {
                    withBoolean("select_first_tab", true)
                }
            }
            .navigation(this)
        finish()
    }

    /**
     * Accepts "1" followed by exactly ten digits: "13800000000" passes, while "1380000000" (ten
     * digits) or "23800000000" fails. Both login modes use this check.
     */
    private fun isValidPhone(phone: String): Boolean {
        return Pattern.compile("^1\\d{10}$").matcher(phone).matches()
    }

    /**
     * Only one of the two views is visible at a time, and both are hidden outside phone mode.
     */
    fun updateCodeActionViews() {
        if (!isPhoneMode) {
            binding.tvGetCode.visibility = View.GONE
            binding.tvCodeCountdown.visibility = View.GONE
            return
        }

        val isCountingDown = codeRemainingSeconds > 0
        if (isCountingDown) {
            binding.tvGetCode.visibility = View.GONE
            binding.tvCodeCountdown.visibility = View.VISIBLE
            // The countdown text is formatted from a string resource with the remaining seconds as
            // its argument.
            binding.tvCodeCountdown.text =
                getString(2131955214, codeRemainingSeconds)
        } else {
            binding.tvGetCode.visibility = View.VISIBLE
            binding.tvCodeCountdown.visibility = View.GONE
        }
    }

    /**
     * Any running countdown is cancelled first, so repeated calls never run two loops. With
     * seconds = 60 the view shows 60 at once, then 59 after one second, down to 0, when the
     * get-code view returns. A value of 0 or less skips the loop.
     */
    fun startCodeCountDown(seconds: Int) {
        codeCountDownJob?.cancel()
        codeRemainingSeconds = seconds
        updateCodeActionViews()
        // Counts the remaining seconds down once per second and refreshes the code views.
        codeCountDownJob = lifecycleScope.launch {
            while (codeRemainingSeconds > 0) {
                delay(1000L)
                codeRemainingSeconds--
                updateCodeActionViews()
            }
        }
    }

    /**
     * Stops the countdown so it no longer updates views once the activity is destroyed.
     */
    override fun onDestroy() {
        codeCountDownJob?.cancel(null)
        super.onDestroy()
    }
}
