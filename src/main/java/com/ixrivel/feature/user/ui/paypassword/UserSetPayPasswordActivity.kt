/*
 * Lets the user choose a payment password on a shared form layout, hiding its tip, note and code
 * row and relabelling the two password rows. Text changes in either row go to one
 * SetPayPasswordTextWatcher, and setup calls refreshSubmitState to decide whether the button is
 * enabled. On tap, submit checks for six digits and a match before calling
 * viewModel.setPayPassword, whose events go to SetPayPasswordEventCollector.
 */
package com.ixrivel.feature.user.ui.paypassword

import app.location2.MediaPermissionHelper
import app.location2.ToastHelper
import app.util3.PasswordValidator
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.ixrivel.feature.user.R
import com.ixrivel.feature.user.model.UserPayPasswordViewModel
import kotlinx.coroutines.launch
import user.paypassword.SetPayPasswordEventCollector
import user.paypassword.SetPayPasswordHiltActivity
import user.paypassword.SetPayPasswordTextWatcher

@Route(path = "/user/set_pay_password")
class UserSetPayPasswordActivity : SetPayPasswordHiltActivity() {

    val viewModel by viewModels<UserPayPasswordViewModel>()
    /**
     * One instance watches both password fields.
     */
    private val formWatcher = SetPayPasswordTextWatcher(this)

    override fun initObserver() {
        registerBaseEvents(viewModel)
        lifecycleScope.launch {
            viewModel.events.collect(SetPayPasswordEventCollector(this@UserSetPayPasswordActivity))
        }
    }

    override fun initData() {
    }

    override fun initView() {
        setTitleText(R.string.pay_set_password_title)
        setBackVisible(true)
        // Setting a password sends no SMS code, so the code row is hidden along with the tip and
        // the note.
        binding.tipView.visibility = android.view.View.GONE
        binding.noteView.visibility = android.view.View.GONE
        binding.codeRow.root.visibility = android.view.View.GONE
        binding.passwordRow.tvLabel.setText(R.string.pay_password)
        binding.passwordRow.etInput.setHint(R.string.pay_password_hint)
        binding.confirmPasswordRow.tvLabel.setText(R.string.pay_password_confirm)
        binding.confirmPasswordRow.etInput.setHint(R.string.pay_password_confirm_hint)
        // Only the confirm row's action view is hidden; the password row keeps its own.
        binding.confirmPasswordRow.actionView.visibility = android.view.View.GONE
        binding.passwordRow.etInput.addTextChangedListener(formWatcher)
        binding.confirmPasswordRow.etInput.addTextChangedListener(formWatcher)
        binding.btnSubmit.setText(R.string.pay_submit)
        binding.btnSubmit.setOnClickListener {
            submit()
        }
        // Initial pass so the button state matches the empty fields before any typing.
        refreshSubmitState()
        MediaPermissionHelper.applyBottomMarginInset(binding.root, binding.btnSubmit)
    }

    private fun submit() {
        val payPassword = binding.passwordRow.etInput.text?.toString().orEmpty()
        val confirmPayPassword = binding.confirmPasswordRow.etInput.text?.toString().orEmpty()
        // Exactly six digits are required: 123456 passes, while 12345 or 12a456 shows the input
        // toast and stops before the match check.
        if (payPassword.length != 6 || !payPassword.all { it.isDigit() }) {
            ToastHelper.showMessage(this, getString(R.string.pay_password_input))
            return
        }
        if (payPassword != confirmPayPassword) {
            ToastHelper.showMessage(this, getString(R.string.pay_password_mismatch))
            return
        }
        viewModel.setPayPassword(
            newPassword = payPassword,
            confirmPassword = confirmPayPassword,
        )
    }

    fun refreshSubmitState() {
        val payPassword = binding.passwordRow.etInput.text?.toString().orEmpty()
        val confirmPayPassword = binding.confirmPasswordRow.etInput.text?.toString().orEmpty()
        // Both fields must pass PasswordValidator; whether they are equal is checked only in
        // submit.
        val enabled = PasswordValidator.isValid(payPassword) && PasswordValidator.isValid(confirmPayPassword)
        binding.btnSubmit.isEnabled = enabled
        binding.btnSubmit.alpha = if (enabled) 1f else 0.5f
    }
}
