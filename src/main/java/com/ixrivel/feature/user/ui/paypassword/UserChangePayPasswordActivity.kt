/*
 * Runs the change-pay-password screen on a shared form layout: it shows the old-password row and
 * the forget-password link, and labels the old, new and confirm rows. One text watcher is attached
 * to all three inputs. refreshSubmitState enables the submit button only when every field passes
 * PasswordValidator. submit repeats those checks, adds the new-versus-confirm match, and hands the
 * values to the view model, whose events are collected for the activity's lifetime.
 */
package com.ixrivel.feature.user.ui.paypassword

import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope

import android.view.View

import app.location2.MediaPermissionHelper
import app.location2.ToastHelper

import app.util3.PasswordValidator
import app.util3.Router

import com.alibaba.android.arouter.facade.annotation.Route
import com.ixrivel.feature.user.R
import com.ixrivel.feature.user.model.UserPayPasswordViewModel


import kotlinx.coroutines.launch
import user.paypassword.ChangePayPasswordEventCollector
import user.paypassword.ChangePayPasswordHiltActivity
import user.paypassword.ChangePayPasswordTextWatcher
import mall.wallet.ui.WalletClickListener

@Route(path = "/user/change_pay_password")
class UserChangePayPasswordActivity :
    ChangePayPasswordHiltActivity() {

    val viewModel by viewModels<UserPayPasswordViewModel>()

    /**
     * One watcher instance is shared by all three inputs and is constructed with this activity.
     */
    private val formWatcher = ChangePayPasswordTextWatcher(this)

    override fun initView() {
        setTitleText(R.string.user_pay_password_change_title)
        setBackVisible(true)

        binding.tvForgetPassword.visibility = View.VISIBLE
        binding.tvForgetPassword.setText(R.string.user_pay_password_forget)
        binding.layoutForgetPassword.visibility = View.VISIBLE

        binding.oldPasswordRow.root.visibility = View.VISIBLE
        binding.oldPasswordRow.tvLabel.setText(R.string.user_pay_password_old)
        binding.oldPasswordRow.etInput.setHint(R.string.user_pay_password_input_old)

        binding.newPasswordRow.tvLabel.setText(R.string.user_pay_password_new)
        binding.newPasswordRow.etInput.setHint(R.string.user_pay_password_input_new)

        binding.confirmPasswordRow.tvLabel.setText(R.string.user_pay_password_confirm_new)
        binding.confirmPasswordRow.etInput.setHint(R.string.user_pay_password_input_confirm)
        // Only the last row hides its divider.
        binding.confirmPasswordRow.divider.visibility = View.GONE

        listOf(binding.oldPasswordRow.etInput, binding.newPasswordRow.etInput, binding.confirmPasswordRow.etInput)
            .forEach { it.addTextChangedListener(formWatcher) }
        binding.btnSubmit.setText(R.string.user_pay_password_change_submit)
        binding.btnSubmit.setOnClickListener { submit() }
        binding.layoutForgetPassword.setOnClickListener(WalletClickListener(5))
        // Sets the button state from the current field contents before any typing happens.
        refreshSubmitState()
        MediaPermissionHelper.applyBottomMarginInset(binding.root, binding.btnSubmit)
    }

    /**
     * Nothing is loaded up front; the screen starts from empty fields.
     */
    override fun initData() = Unit

    override fun initObserver() {
        registerBaseEvents(viewModel)
        // lifecycleScope is cancelled when the activity is destroyed, which ends this collection.
        lifecycleScope.launch {
            viewModel.events.collect(ChangePayPasswordEventCollector(this@UserChangePayPasswordActivity))
        }
    }

    /**
     * This method does not compare new and confirm. If all three strings pass the validator, then
     * old "123456", new "123456" and confirm "654321" enable the button, and only submit rejects
     * the mismatch.
     */
    fun refreshSubmitState() {
        val old = binding.oldPasswordRow.etInput.text?.toString().orEmpty()
        val password = binding.newPasswordRow.etInput.text?.toString().orEmpty()
        val confirm = binding.confirmPasswordRow.etInput.text?.toString().orEmpty()
        val enabled = PasswordValidator.isValid(old) &&
                PasswordValidator.isValid(password) &&
                PasswordValidator.isValid(confirm)
        binding.btnSubmit.isEnabled = enabled
        binding.btnSubmit.alpha = if (enabled) 1f else 0.5f
    }

    /**
     * Checks run in order, and the first failure shows one toast and returns. The old and new
     * passwords share the same length message. The confirm value is only compared against the new
     * password here.
     */
    private fun submit() {
        val old = binding.oldPasswordRow.etInput.text?.toString().orEmpty()
        val password = binding.newPasswordRow.etInput.text?.toString().orEmpty()
        val confirm = binding.confirmPasswordRow.etInput.text?.toString().orEmpty()
        if (!PasswordValidator.isValid(old)) {
            ToastHelper.showMessage(this, getString(R.string.user_pay_password_error_length))
            return
        }
        if (!PasswordValidator.isValid(password)) {
            ToastHelper.showMessage(this, getString(R.string.user_pay_password_error_length))
            return
        }
        if (password != confirm) {
            ToastHelper.showMessage(this, getString(R.string.user_pay_password_error_mismatch))
            return
        }
        // The confirm value is passed along even though at this point it equals password.
        viewModel.changePayPassword(old, password, confirm)
    }

    companion object {
        /**
         * Exposes onViewClick as a static method on the class for Java callers.
         */
        @JvmStatic
        fun onViewClick(view: View) = Router.navigateTo("/user/forget_pay_password")
    }
}
