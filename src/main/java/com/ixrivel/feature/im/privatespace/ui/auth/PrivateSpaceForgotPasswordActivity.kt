package com.ixrivel.feature.im.privatespace.ui.auth

import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.location2.ToastHelper
import app.privatespace.auth.ForgotPasswordClickListener
import app.privatespace.auth.ForgotPasswordErrorLifecycleCollector
import app.privatespace.auth.ForgotPasswordLifecycleCollector
import app.privatespace.auth.PrivateSpaceForgotPasswordBaseActivity
import app.privatespace.auth.PrivateSpaceGeoFenceViewModel
import androidx.core.widget.doAfterTextChanged
import com.alibaba.android.arouter.facade.annotation.Route
import kotlinx.coroutines.launch

/**
 * Resets the private-space password with an SMS code sent to the account's phone. The geo check
 * of PrivateSpaceForgotPasswordNavigator has passed before this screen opens.
 */
@Route(path = "/im/private_space_forgot_password_activity")
class PrivateSpaceForgotPasswordActivity : PrivateSpaceForgotPasswordBaseActivity() {

    val viewModel: PrivateSpaceGeoFenceViewModel by viewModels()

    override fun initView() {
        binding.root.setOnClickListener(app.mainguide.NavClickListener(3))
        binding.ivClearPhone.setOnClickListener(ForgotPasswordClickListener(this, 0))
        binding.btnVerifyCode.setOnClickListener(ForgotPasswordClickListener(this, 1))
        binding.ivNewPasswordToggle.setOnClickListener(ForgotPasswordClickListener(this, 2))
        binding.ivConfirmPasswordToggle.setOnClickListener(ForgotPasswordClickListener(this, 3))
        binding.btnConfirm.setOnClickListener(ForgotPasswordClickListener(this, 4))
        binding.btnBack.setOnClickListener(ForgotPasswordClickListener(this, 5))
        for (input in listOf(binding.phoneInput, binding.codeInput, binding.newPasswordInput, binding.confirmPasswordInput)) {
            input.doAfterTextChanged { refreshSubmitEnabled() }
        }
        updateCodeActionViews(0)
        refreshSubmitEnabled()
    }

    override fun initData() {}

    override fun initObserver() {
        lifecycleScope.launch { ForgotPasswordLifecycleCollector(this@PrivateSpaceForgotPasswordActivity) }
        lifecycleScope.launch { ForgotPasswordErrorLifecycleCollector(this@PrivateSpaceForgotPasswordActivity) }
    }

    /** While the resend countdown runs the code button is off and shows the seconds left. */
    fun updateCodeActionViews(seconds: Int) {
        binding.btnVerifyCode.isEnabled = seconds <= 0
        binding.btnVerifyCode.text = if (seconds > 0) {
            getString(R.string.im_private_space_forgot_resend_countdown, seconds)
        } else {
            getString(R.string.im_private_space_forgot_get_code)
        }
    }

    /** Submit is on once every field holds text. */
    fun refreshSubmitEnabled() {
        binding.ivClearPhone.visibility = if (binding.phoneInput.text.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.btnConfirm.isEnabled =
            listOf(binding.phoneInput, binding.codeInput, binding.newPasswordInput, binding.confirmPasswordInput)
                .all { !it.text.isNullOrBlank() }
    }

    private fun toggleVisibility(input: EditText, toggle: ImageView) {
        toggle.isSelected = !toggle.isSelected
        input.transformationMethod =
            if (toggle.isSelected) HideReturnsTransformationMethod.getInstance() else PasswordTransformationMethod.getInstance()
        input.setSelection(input.text?.length ?: 0)
    }

    companion object {
        @JvmStatic
        fun ignoreClick(view: View) {}

        @JvmStatic
        fun clickClearPhone(activity: PrivateSpaceForgotPasswordActivity, view: View) {
            activity.binding.phoneInput.text?.clear()
        }

        @JvmStatic
        fun clickRequestSmsCode(activity: PrivateSpaceForgotPasswordActivity, view: View) {
            val phone = activity.binding.phoneInput.text?.toString().orEmpty().trim()
            if (phone.isEmpty()) {
                ToastHelper.showMessage(activity, activity.getString(R.string.im_private_space_forgot_phone_empty))
                return
            }
            activity.viewModel.sendCode(phone)
        }

        @JvmStatic
        fun clickNewPasswordVisibility(activity: PrivateSpaceForgotPasswordActivity, view: View) {
            activity.toggleVisibility(activity.binding.newPasswordInput, activity.binding.ivNewPasswordToggle)
        }

        @JvmStatic
        fun clickConfirmPasswordVisibility(activity: PrivateSpaceForgotPasswordActivity, view: View) {
            activity.toggleVisibility(activity.binding.confirmPasswordInput, activity.binding.ivConfirmPasswordToggle)
        }

        @JvmStatic
        fun clickSubmit(activity: PrivateSpaceForgotPasswordActivity, view: View) {
            val b = activity.binding
            val password = b.newPasswordInput.text?.toString().orEmpty()
            if (password != b.confirmPasswordInput.text?.toString().orEmpty()) {
                ToastHelper.showMessage(activity, activity.getString(R.string.im_private_space_set_password_confirm_tip))
                return
            }
            activity.viewModel.resetPassword(
                b.phoneInput.text?.toString().orEmpty(),
                b.codeInput.text?.toString().orEmpty(),
                password,
                b.confirmPasswordInput.text?.toString().orEmpty(),
            )
        }

        @JvmStatic
        fun clickTitleBarBack(activity: PrivateSpaceForgotPasswordActivity, view: View) {
            activity.finish()
        }
    }
}
