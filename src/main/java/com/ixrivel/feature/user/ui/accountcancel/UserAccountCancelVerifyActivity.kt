/*
 * Runs the second account-cancellation step. The user enters a password, a pre-check is sent
 * through UserAccountCancelViewModel, a confirm sheet forwards a token to confirmCancel, and a
 * result dialog reports the outcome. View-model events are collected in lifecycleScope after
 * registerBaseEvents, and a TextWatcher keeps the confirm button's enabled state in step with the
 * password field. showConfirmSheet, showResultDialog and exitToLoginAfterCancel are public, so
 * code outside the class can drive the flow.
 */
package com.ixrivel.feature.user.ui.accountcancel

import ui.accountcancel.AccountCancelVerifyBaseActivity
import ui.accountcancel.UserAccountCancelConfirmSheet
import ui.accountcancel.collectEvents
import android.content.Intent
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.ixrivel.feature.user.R
import com.ixrivel.feature.user.model.UserAccountCancelUiEvent
import com.ixrivel.feature.user.model.UserAccountCancelViewModel
import com.ixrivel.service.im.api.IImRealtimeService
import app.showcase.ActivityUserAccountCancelVerifyBinding
import app.format.TeenModeDialog
import hash2.DrawableHelper
import app.location2.MediaPermissionHelper
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.oss.StorageCacheManager
import app.payment.PaymentPushHelper
import app.util3.AuthSession
import android.view.View
import ui.accountcancel.VerifyClickListener

/**
 * Account cancellation step 2: password + pre-check + confirm bottom sheet + result dialog.
 */
@Route(path = "/user/account_cancel_verify")
class UserAccountCancelVerifyActivity :
    AccountCancelVerifyBaseActivity<ActivityUserAccountCancelVerifyBinding>(
        ActivityUserAccountCancelVerifyBinding::inflate
    ) {

    /**
     * Scoped to this activity by viewModels(), so the same instance survives configuration
     * changes.
     */
    val viewModel: UserAccountCancelViewModel by viewModels()

    @Inject
    lateinit var imRealtimeService: IImRealtimeService

    @Inject
    lateinit var ossSessionCoordinator: StorageCacheManager

    override fun initData() = Unit

    override fun initObserver() {
        registerBaseEvents(viewModel)
        // Collection runs in lifecycleScope, so it is cancelled when the activity is destroyed.
        lifecycleScope.launch { collectEvents() }
    }

    /**
     * Starts false, so the field first shows a masked password; the companion toggle flips it.
     */
    private var passwordVisible = false
    /**
     * Only afterTextChanged does anything: it re-evaluates the button after every edit.
     */
    private val formWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

        override fun afterTextChanged(s: Editable?) {
            refreshSubmitState()
        }
    }

    override fun initView() {
        setBackVisible(true)
        binding.root.findViewById<TextView>(R.id.title)?.setText(R.string.account_cancel_verify_title)

        binding.passwordInput.addTextChangedListener(formWatcher)
        binding.passwordToggle.setOnClickListener(VerifyClickListener(this, 0))
        binding.btnConfirm.setOnClickListener(VerifyClickListener(this, 1))
        // Called once up front so the button starts disabled while the field is empty.
        refreshSubmitState()
        MediaPermissionHelper.applyBottomMarginInset(binding.root, binding.btnConfirm)
    }

    private fun applyPasswordVisibility() {
        binding.passwordInput.inputType = if (passwordVisible) {
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        } else {
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        }
        // Changing inputType can move the cursor, so it is put back at the end of the text; null
        // text gives position 0.
        binding.passwordInput.setSelection(binding.passwordInput.text?.length ?: 0)
        binding.passwordToggle.setImageDrawable(
            DrawableHelper.getDrawable(
                this,
                if (passwordVisible) R.drawable.ic_eye_open else R.drawable.ic_eye_slash
            )
        )
    }

    fun refreshSubmitState() {
        // Whitespace-only input counts as empty: "   " disables the button at half opacity, while
        // "a1" enables it at full opacity.
        val hasPassword = binding.passwordInput.text?.toString().orEmpty().trim().isNotEmpty()
        binding.btnConfirm.isEnabled = hasPassword
        binding.btnConfirm.alpha = if (hasPassword) 1f else 0.5f
    }

    private fun submitPreCheck() {
        // Applies the same trim as refreshSubmitState, so the submitted password carries no
        // leading or trailing spaces, and an empty result sends nothing.
        val password = binding.passwordInput.text?.toString().orEmpty().trim()
        if (password.isEmpty()) return
        viewModel.preCheck(password)
    }

    fun exitToLoginAfterCancel() {
        // 1. Drop the IM realtime connection.
        imRealtimeService.onUserLoggedOut()
        // 2. Clear the auth session.
        AuthSession.logout()
        // 3. Reset the launcher badge.
        PaymentPushHelper.setLauncherBadge(applicationContext, 0)
        // 4. Drop the OSS session caches.
        ossSessionCoordinator.clearAll()
        // NEW_TASK together with CLEAR_TASK empties the back stack, so back cannot return to
        // screens of the cancelled account; finish then closes this one.
        ARouter.getInstance().build("/user/login")
            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .navigation(this)
        finish()
    }

    /**
     * Runs exactly the same logout and navigation to the login screen as exitToLoginAfterCancel.
     */
    fun resetToAccountTab() = exitToLoginAfterCancel()

    fun showConfirmSheet(confirmToken: String) {
        val sheet = UserAccountCancelConfirmSheet()
        // The lambda captures the token, so confirming sends the token this sheet was opened with.
        sheet.onConfirm = { viewModel.confirmCancel(confirmToken) }
        sheet.show(supportFragmentManager, "UserAccountCancelConfirmBottomSheet")
    }

    fun showResultDialog(title: String, message: String, onDismiss: (() -> Unit)? = null) {
        val dialog = TeenModeDialog(this, 0)
        dialog.binding.titleView.text = title
        dialog.binding.messageView.text = message
        // The dialog is dismissed before onDismiss runs. Only the success dialog passes onDismiss, which
        // leads to logout; other dialogs just close.
        dialog.binding.confirmButton.setOnClickListener { dialog.dismiss(); onDismiss?.invoke() }
        dialog.show()
    }

    /**
     * Returns the password tip string for any list of messages, including an empty one.
     */
    fun resolveFailedMessage(messages: List<String>): String {
        val passwordTip = getString(R.string.account_cancel_reason_password_tip)
        return passwordTip
    }

    companion object {
        /**
         * Flips passwordVisible, then reapplies the input type, cursor position and eye icon in
         * one step.
         */
        @JvmStatic fun `onPasswordToggleClick$lambda$0`(a: UserAccountCancelVerifyActivity, v: View) {
            a.passwordVisible = !a.passwordVisible
            a.applyPasswordVisibility()
        }
        @JvmStatic fun `onConfirmClick$lambda$2`(a: UserAccountCancelVerifyActivity, v: View) = a.submitPreCheck()
    }
}
