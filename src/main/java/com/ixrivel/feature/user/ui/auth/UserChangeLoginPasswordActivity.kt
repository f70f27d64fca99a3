/*
 * Lets the user either set a first login password or change an existing one, choosing the mode
 * from loginPasswordMode. initView lays out the rows for that mode and adds one shared text
 * watcher to each input, and refreshSaveState enables or dims the submit button from the current
 * text. submit validates locally and calls the view model only on an Ok result; other results
 * become toasts. loginPasswordMode must be filled before initView, because isSetMode is read there
 * to hide rows.
 */
package com.ixrivel.feature.user.ui.auth

import app.location2.MediaPermissionHelper
import app.location2.ToastHelper

import text.StringUtils

import common.JsonHelper
import app.util3.PasswordValidator2
import app.util3.Router

import com.ixrivel.feature_user.databinding.ActivityUserChangeLoginPasswordBinding
import com.ixrivel.feature_user.databinding.InputRowBinding

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.ixrivel.feature.user.R
import com.ixrivel.feature.user.model.UserAuthViewModel

import kotlinx.coroutines.launch

import app.user.ui.ChangeLoginPasswordBaseActivity
import app.user.ui.ChangePasswordStartCollector
import app.user.ui.PasswordToggle
import app.user.ui.SaveStateWatcher

import app.password.validation.EmptyConfirmPassword
import app.password.validation.EmptyNewPassword
import app.password.validation.EmptyOldPassword
import app.password.validation.InvalidNewPassword
import app.password.validation.Mismatch
import app.password.validation.Ok
import app.password.validation.PasswordValidationResult
import mall.wallet.ui.WalletClickListener

@Route(path = "/user/change_login_password")
class UserChangeLoginPasswordActivity :
    ChangeLoginPasswordBaseActivity<ActivityUserChangeLoginPasswordBinding>(ActivityUserChangeLoginPasswordBinding::inflate) {

    /**
     * @Autowired 标注的参数类型不能为private
     */
    @Autowired(name = "login_password_mode")
    @JvmField
    var loginPasswordMode: String? = null

    val viewModel: UserAuthViewModel by viewModels()
    /**
     * Holds one toggle per configured row: three in change mode, two in set mode, since the old
     * row is skipped.
     */
    private val passwordRows = mutableListOf<PasswordToggle>()
    /**
     * One watcher instance is added to every configured input, so edits to any row go through it.
     */
    private val formWatcher = SaveStateWatcher(this)

    override fun initView() {
        setBackVisible(true)
        // The title and the visibility of rows depend on isSetMode; in set mode the old-password
        // row and the forgot-password view are hidden.
        binding.root.findViewById<TextView>(R.id.textView2)?.setText(if (isSetMode) 2131955670 else 2131955281)
        binding.rowOldPassword.root.visibility = if (isSetMode) View.GONE else View.VISIBLE
        binding.forgetPasswordView.visibility = if (isSetMode) View.GONE else View.VISIBLE

        // The old row is only labeled, toggled and watched in change mode; in set mode it stays
        // hidden and unconfigured.
        if (!isSetMode) {
            setupPasswordRow(binding.rowOldPassword, 2131955278, 2131955277, true, false)
        }
        setupPasswordRow(binding.rowNewPassword, 2131955276, 2131955275, true, false)
        setupPasswordRow(binding.rowConfirmPassword, 2131955267, 2131955266, false, true)

        binding.forgetPasswordView.setOnClickListener(WalletClickListener(3))

        binding.btnSubmit.setText(if (isSetMode) 2131955668 else 2131955279)
        binding.btnSubmit.setOnClickListener { 
            submit()
        }
        // Run once after the rows are set up so the button matches the starting text before any
        // typing.
        refreshSaveState()

        // 适配虚拟键盘
        MediaPermissionHelper.applyBottomMarginInset(binding.root, binding.btnSubmit)
    }

    override fun initData() {}

    override fun initObserver() {
        registerBaseEvents(viewModel)
        // ChangeLoginPasswordEventHandler closes after a change or set and shows failures.
        lifecycleScope.launch { ChangePasswordStartCollector(this@UserChangeLoginPasswordActivity)(this) }
    }

    private fun setupPasswordRow(
        rowBinding: InputRowBinding,
        labelRes: Int,
        hintRes: Int,
        showDivider: Boolean,
        submitOnDone: Boolean,
    ) {
        rowBinding.label.setText(labelRes)
        rowBinding.input.setHint(hintRes)
        rowBinding.divider.visibility = if (showDivider) View.VISIBLE else View.GONE
        if (submitOnDone) {
            // Only the confirm row passes true here, which gives its keyboard a Done key.
            rowBinding.input.imeOptions = EditorInfo.IME_ACTION_DONE
        }
        val toggle = PasswordToggle(rowBinding.input, rowBinding.ivTogglePassword)
        passwordRows.add(toggle)
        // Flip between shown and hidden password text
        rowBinding.ivTogglePassword.setOnClickListener {
            toggle.visible = !toggle.visible
            toggle.applyVisibility()
        }
        rowBinding.input.addTextChangedListener(formWatcher)
        // Applied once at setup so the input starts in the state the toggle's flag holds.
        toggle.applyVisibility()
    }

    /**
     * Set mode needs only a confirmed new password; change mode also needs a non-empty old one.
     * Null text counts as empty, and a disabled button is dimmed to half opacity.
     */
    fun refreshSaveState() {
        val newPassword = binding.rowNewPassword.input.text?.toString().orEmpty()
        val confirmPassword = binding.rowConfirmPassword.input.text?.toString().orEmpty()
        val enabled = if (isSetMode) {
            PasswordValidator2.isPasswordConfirmed(newPassword, confirmPassword)
        } else {
            val oldPassword = binding.rowOldPassword.input.text?.toString().orEmpty()
            !StringUtils.isEmpty(oldPassword) && PasswordValidator2.isPasswordConfirmed(newPassword, confirmPassword)
        }
        binding.btnSubmit.isEnabled = enabled
        binding.btnSubmit.alpha = if (enabled) 1f else 0.5f
    }

    /**
     * Uses the same mode split as refreshSaveState and sends a request only on Ok; any other
     * result shows one toast and leaves the fields as typed.
     */
    private fun submit() {
        val newPassword = binding.rowNewPassword.input.text?.toString().orEmpty()
        val confirmPassword = binding.rowConfirmPassword.input.text?.toString().orEmpty()

        when {
            isSetMode -> {
                when (PasswordValidator2.checkPasswordResult(newPassword, confirmPassword)) {
                    Ok.INSTANCE -> viewModel.setLoginPassword(newPassword, confirmPassword)
                    EmptyNewPassword.INSTANCE -> ToastHelper.showMessage(this, getString(2131955269))
                    EmptyConfirmPassword.INSTANCE -> ToastHelper.showMessage(this, getString(2131955268))
                    InvalidNewPassword.INSTANCE -> ToastHelper.showMessage(this, getString(2131955271))
                    Mismatch.INSTANCE -> ToastHelper.showMessage(this, getString(2131955272))
                    // No toast for this result here, since set mode has no old-password input.
                    EmptyOldPassword.INSTANCE -> Unit
                }
            }

            else -> {
                val oldPassword = binding.rowOldPassword.input.text?.toString().orEmpty()
                // The old password is checked first, so with all three fields empty only the
                // empty-old-password toast appears and the new ones are not validated.
                val result: PasswordValidationResult = if (StringUtils.isEmpty(oldPassword)) EmptyOldPassword.INSTANCE
                else {
                    PasswordValidator2.checkPasswordResult(newPassword, confirmPassword)
                }

                when (result) {
                    Ok.INSTANCE -> viewModel.changeLoginPassword(oldPassword, newPassword, confirmPassword)
                    EmptyOldPassword.INSTANCE -> ToastHelper.showMessage(this, getString(2131955270))
                    EmptyNewPassword.INSTANCE -> ToastHelper.showMessage(this, getString(2131955269))
                    EmptyConfirmPassword.INSTANCE -> ToastHelper.showMessage(this, getString(2131955268))
                    InvalidNewPassword.INSTANCE -> ToastHelper.showMessage(this, getString(2131955271))
                    Mismatch.INSTANCE -> ToastHelper.showMessage(this, getString(2131955272))
                }
            }
        }
    }

    /**
     * True only for the exact value "set"; null, as when the extra is absent, or any other string
     * selects change mode.
     */
    private val isSetMode get() = loginPasswordMode == "set"


    companion object {
        /**
         * Routes to the forgot-password screen, passing the entry "reset" in a single-entry
         * parameter map.
         */
        @JvmStatic
        fun onViewClick(view: View) = Router.navigateWithParams("/user/forget_password", JsonHelper.singletonMapOf<String, Any>("forget_password_entry" to "reset"))
    }
}
